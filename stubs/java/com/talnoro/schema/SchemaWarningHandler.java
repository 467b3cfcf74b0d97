// Stands in for the host tool's API, which is not available: what a schema source may warn.
package com.talnoro.schema;

/**
 * Told of what is wrong in a schema; the stand-in schema sources warn of nothing.
 */
public interface SchemaWarningHandler {
}
