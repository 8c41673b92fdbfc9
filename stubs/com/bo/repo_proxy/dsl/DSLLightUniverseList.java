// Stand-in for the repository proxy SDK's DSLLightUniverseList data class: only what this library and its stand-ins use.
package com.bo.repo_proxy.dsl;

import java.util.ArrayList;

public class DSLLightUniverseList extends ArrayList<DSLLightUniverse>
{
}
