// Stand-in for the repository proxy SDK's MapStringString data class: only what this library and its stand-ins use.
package com.bo.repo_proxy.serialization;

import java.util.HashMap;

public class MapStringString extends HashMap<String, String>
{
}
