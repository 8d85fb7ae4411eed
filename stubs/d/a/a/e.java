// Stand-in for the screens' toast library, which no registry here serves: b makes the error toast
// and d the success toast, each a plain Toast with the caller's message and duration; the caller
// shows it. The last argument (whether the library draws its icon) has no icon to draw here.
package d.a.a;

import android.content.Context;
import android.widget.Toast;

public class e {

    public static Toast b(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast d(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }
}
