/*
 * Declares one method that implementers override to return a String name for each instance.
 */
package net.sf.telroVia.monitor;

public interface Monitorable {
   abstract String instanceName();
}
