/*
 * Keeps one menu group expanded in the map's list. For example, expanding group 5 while
 * selectedPosition is 2 collapses group 2 and stores 5. A value of -1 means no group is expanded
 * yet.
 */
package ir.welrovik.app.kharidon.activities;

import android.widget.ExpandableListView;

class MapGroupExpandListener implements ExpandableListView.OnGroupExpandListener
{

	final ActivityMap activity;

	@Override
	public void onGroupExpand(int groupPosition) {

		if ((activity.selectedPosition != -1) && (groupPosition != activity.selectedPosition))
			activity.menuList.collapseGroup(activity.selectedPosition);

		activity.selectedPosition = groupPosition;
	}

	MapGroupExpandListener(final ActivityMap activity)
	{
		this.activity = activity;
	}

}
