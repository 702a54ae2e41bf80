package c.z.a;

import android.database.DataSetObservable;
import android.view.ViewGroup;

public abstract class a {
    /**
     * Observers registered here are notified whenever the data set changes.
     */
    public final DataSetObservable a_3 = new DataSetObservable();

    public abstract int c();

    public abstract void b(ViewGroup container);

    public abstract void a(ViewGroup container, int position, Object view);

    public abstract void d(ViewGroup container);

}
