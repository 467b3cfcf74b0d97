// Stands in for the host tool's API, which is not available: a type of the host's values.
package com.talnoro.type;

/**
 * A value type; the stand-in tells types apart by identity alone.
 */
public class Type {
}
