/*
 * Expandable drawer menu of map categories read from the local categories table. The constructor
 * queries top-level rows (parentId 0) through TopCategoryCallback, which runs a child query for
 * each row and fills groups and childrenByGroup. Groups show a header. Children show a switch
 * whose SubCategoryCheckListener either requests shops for that category or reports it to
 * mapController when switched off. Each child view is cached on its ListCard in itemView, so the
 * listener can find and uncheck the other switches.
 */
package ir.welrovik.app.kharidon.mapmenu;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.kharidon.R;

import ir.welrovik.app.kharidon.KharidonDatabaseHelper;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.TypefaceApplier;
import ir.welrovik.app.kharidon.callback.CategoryListener;
import ir.welrovik.app.kharidon.dialog.ProgressDialog;
import ir.welrovik.app.kharidon.model.ListCard;

import java.util.ArrayList;
import java.util.HashMap;

public class MapMenuAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Top categories in cursor order. Positions here are the group positions the list view uses.
     */
    ArrayList<ListCard> groups = new ArrayList<ListCard>();
    /**
     * Looked up with the same ListCard objects held in groups. Every group has an entry, because
     * TopCategoryCallback puts the children list before adding the group.
     */
    HashMap<ListCard, ArrayList<ListCard>> childrenByGroup = new HashMap<ListCard, ArrayList<ListCard>>();
    CategoryListener mapController;
    /**
     * Replaced each time a switch is turned on, and dismissed by ShopsRequestCallback.
     */
    ProgressDialog loadingDialog;
    DrawerLayout drawer;

    public MapMenuAdapter(Context context, CategoryListener mapController, DrawerLayout drawer) {
        this.context = context;
        this.mapController = mapController;
        this.drawer = drawer;

        KharidonDatabaseHelper database = KharidonDatabaseHelper.getInstance(G.appContext);
        database.query("SELECT * FROM categories WHERE parentId = 0", new TopCategoryCallback(this, database));
    }

    @Override
    public Object getChild(int groupPos, int childPos) {
        return childrenByGroup.get(groups.get(groupPos)).get(childPos);
    }

    @Override
    public long getChildId(int groupPos, int childPos) {
        // Ids are plain positions, which is why hasStableIds returns false.
        return childPos;
    }

    @Override
    public View getChildView(int groupPos, int childPos, boolean isLast, View view, ViewGroup viewGroup) {
        final ListCard child = (ListCard) getChild(groupPos, childPos);

        // The recycled view is ignored. Each ListCard inflates its own row once and keeps it, so
        // the switch for a given category stays reachable from SubCategoryCheckListener.
        if(child.itemView == null) {
            child.itemView = LayoutInflater.from(context).inflate(R.layout.adapter_map_menu_sub, null);
        }

        final View itemView = child.itemView;

        SwitchCompat titleView = (SwitchCompat) itemView.findViewById(R.id.switchSub);
        // The category name is stored in imageUrl.
        titleView.setText(child.imageUrl);
        titleView.setGravity(Gravity.RIGHT);
        // The switch state is restored from the card's selected flag before the listener is
        // replaced. The row belongs to this card only, so any listener already on it is this
        // card's own.
        titleView.setChecked(child.selected);
        titleView.setOnCheckedChangeListener(new SubCategoryCheckListener(this, child));

        new TypefaceApplier(itemView, G.typeface);
        return itemView;
    }

    @Override
    public int getChildrenCount(int groupPos) {
        return childrenByGroup.get(groups.get(groupPos)).size();
    }

    @Override
    public Object getGroup(int groupPos) {
        return groups.get(groupPos);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPos) {
        return groupPos;
    }

    @Override
    public View getGroupView(int groupPos, boolean isExpanded, View view, ViewGroup viewGroup) {
        ListCard item = (ListCard) getGroup(groupPos);
        // The header is inflated anew on every call, with no reuse.
        View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_map_menu, null);
        TextView titleView = (TextView) itemView.findViewById(R.id.txtHeader);
        titleView.setText(item.imageUrl);

        new TypefaceApplier(itemView, G.typeface);
        return itemView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPos, int childPos) {
        return true;
    }
}
