/*
 * Checks the round trip through a binder in the AIDL style. asInterface wraps a binder that has no
 * local interface in a proxy. The proxy turns each call into a transaction. The binder hands that
 * transaction to the stub's onTransact, and the stub's answer comes back through the reply parcel.
 */
package app.step.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SportStepInterfaceTest {

    @Test
    public void proxyReachesStubThroughRemoteBinder() throws RemoteException {
        SportStepInterface.SportStepStub stub = new SportStepInterface.SportStepStub() {
            public int getStepCount() { return 42; }
            public String getDistance() { return "0.03"; }
            public String getDeviceName() { return "device"; }
            public String getCalories() { return "1.30"; }
        };
        // No attached interface, so queryLocalInterface answers null, as for another process.
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Forwarding to the stub's onTransact makes this binder act as the remote end
                // while the stub itself stays unattached.
                return stub.onTransact(code, data, reply, flags);
            }
        };
        SportStepInterface proxy = SportStepInterface.SportStepStub.asInterface(remote);
        // A different object shows that asInterface built a proxy instead of returning the stub.
        assertNotSame(stub, proxy);
        assertEquals(42, proxy.getStepCount());
        assertEquals("0.03", proxy.getDistance());
        assertEquals("device", proxy.getDeviceName());
        assertEquals("1.30", proxy.getCalories());
    }
}
