/*
 * Checks the binder and proxy base classes in one process, plus two small holders. Doubler answers
 * transaction code 1 by doubling an int, and DoublerProxy writes requests through RemoteProxyBase.
 * A proxy that names a different interface token is refused. The other tests check that
 * InfoProviders returns one instance and that QueuePutRunnable moves its event into the holder's
 * queue.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BinderAndHoldersTest {
    private static final String DESCRIPTOR = "unnamed.IDoubler";

    /**
     * It stores every code it sees and handles only code 1. Any other code returns false after
     * being stored, which lets the one-way test read it back.
     */
    static class Doubler extends DispatchingBinder {
        int lastCode;

        Doubler() {
            super(DESCRIPTOR);
        }

        @Override
        protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
            lastCode = code;
            if (code != 1) {
                return false;
            }
            int value = data.readInt();
            // The reply starts with the no-exception marker, then holds the doubled value.
            reply.writeNoException();
            reply.writeInt(value * 2);
            return true;
        }
    }

    static class DoublerProxy extends RemoteProxyBase {
        DoublerProxy(IBinder binder, String descriptor) {
            super(binder, descriptor);
        }

        /**
         * Sends the value under code 1 and reads one int back. The reply parcel is recycled in
         * finally even if reading fails.
         */
        int twice(int value) throws RemoteException {
            Parcel data = newRequestParcel();
            data.writeInt(value);
            Parcel reply = transactAndRead(1, data);
            try {
                return reply.readInt();
            } finally {
                reply.recycle();
            }
        }

        void send(int code) throws RemoteException {
            transactOneWay(code, newRequestParcel());
        }
    }

    @Test
    public void binderAnswersProxyInProcessAndRejectsAnotherToken() throws Exception {
        Doubler binder = new Doubler();
        assertSame(binder, binder.queryLocalInterface(DESCRIPTOR));
        assertEquals(42, new DoublerProxy(binder, DESCRIPTOR).twice(21));
        // A one-way call arrives under the code it was sent with.
        new DoublerProxy(binder, DESCRIPTOR).send(3);
        assertEquals(3, binder.lastCode);
        // The binder was built with DESCRIPTOR, so a proxy that writes "unnamed.IOther" as its
        // token is refused with a SecurityException.
        DoublerProxy stranger = new DoublerProxy(binder, "unnamed.IOther");
        assertThrows(SecurityException.class, () -> stranger.twice(1));
    }

    @Test
    public void infoProvidersIsOneInstanceForAnyContext() {
        Context app = RuntimeEnvironment.getApplication();
        // A ContextWrapper around the application and the application itself must both give the
        // very same instance.
        InfoProviders first = InfoProviders.getInstance(new ContextWrapper(app));
        assertSame(first, InfoProviders.getInstance(app));
    }

    @Test
    public void queuePutRunnablePutsItsEvent() {
        EventQueueHolder holder = new EventQueueHolder();
        ConsumerEvent event = new ConsumerEvent();
        // run() is called directly on this thread, so the event is in the queue when it returns.
        new QueuePutRunnable(holder, event).run();
        assertSame(event, holder.queue.poll());
    }
}
