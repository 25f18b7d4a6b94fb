package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.quameza.security.R;

import java.util.List;

/**
 * Rows of the permissions an app requests.
 */
public class PermissionAdapter extends ArrayAdapter<String> {

    public PermissionAdapter(Context context, List<String> permissions) {
        super(context, R.layout.item_virus_permission, R.id.virus_permission_name, permissions);
    }
}
