/*
 * Stand-in for the DataBuffer type of the device-id SDK (cn.asus.push, not served by any registry
 * here). The app's unnamed.IPushService only names it in its method signatures.
 */
package cn.asus.push;

public class DataBuffer {
}
