/*
 * Declares an Android IInterface contract: transmit sends client data with a callback, receive
 * takes server data, and either call may throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import cn.asus.push.DataBuffer;
import cn.asus.push.IAIDLCallback;

public interface IPushService extends IInterface {
    void transmit(DataBuffer clientData, IAIDLCallback dataCallback) throws RemoteException;

    void receive(DataBuffer serverData) throws RemoteException;
}
