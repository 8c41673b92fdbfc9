// Stand-in for the logging framework's logger: this library only holds one, so it has no members.
package com.businessobjects.foundation.logging;

public interface ILogger
{
}
