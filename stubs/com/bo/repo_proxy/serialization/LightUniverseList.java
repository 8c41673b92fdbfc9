// Stand-in for the repository proxy SDK's LightUniverseList data class: only what this library and its stand-ins use.
package com.bo.repo_proxy.serialization;

import java.util.ArrayList;

public class LightUniverseList extends ArrayList<Object>
{
}
