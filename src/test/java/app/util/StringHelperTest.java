/*
 * Checks the StringHelper methods against the results callers expect. appendViewInfo appends to
 * the given builder and returns the builder's whole text. readInterface gives null for a null
 * binder and leaves that parcel empty, and a wrapped object survives the round trip through a
 * binder. remoteException returns an object, and concatWithCapacity joins its parts, giving
 * "id=42" even with capacity 1.
 */
package app.util;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Parcel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StringHelperTest {

    @Test
    public void helpersDoWhatCallersRelyOn() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView view = new RecyclerView(context);
        LinearLayoutManager layout = new LinearLayoutManager(context);
        view.setLayoutManager(layout);
        StringBuilder sb = new StringBuilder("list:");
        String info = StringHelper.appendViewInfo(view, sb);
        // The expected text begins "list: ", so the helper adds a space before the view, followed
        // by the adapter, the layout and the context.
        assertEquals("list: " + view + ", adapter:null, layout:" + layout + ", context:" + context, info);
        assertEquals(info, sb.toString());

        Parcel empty = Parcel.obtain();
        empty.writeStrongBinder(null);
        empty.setDataPosition(0);
        assertNull(StringHelper.readInterface(empty));
        // A data size of 0 shows the helper recycled the parcel it read from.
        assertEquals(0, empty.dataSize()); // recycled

        IObjectWrapper wrapper = ObjectWrapper.wrap("x");
        Parcel p = Parcel.obtain();
        p.writeStrongBinder(wrapper.asBinder());
        p.setDataPosition(0);
        IObjectWrapper read = StringHelper.readInterface(p);
        assertEquals("x", ObjectWrapper.unwrap(read));

        assertNotNull(StringHelper.remoteException("boom", new IllegalStateException()));
        assertEquals("id=42", StringHelper.concatWithCapacity(1, "id=", 42));
    }
}
