/*
 * Stand-in for the IAIDLCallback type of the device-id SDK (cn.asus.push, not served by any
 * registry here). The app's unnamed.IPushService only names it in a method signature.
 */
package cn.asus.push;

public interface IAIDLCallback {
}
