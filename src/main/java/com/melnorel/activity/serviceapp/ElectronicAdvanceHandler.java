/*
 * Loads the next page of ElectronicAc's list each time a message arrives.
 */
package com.melnorel.activity.serviceapp;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ElectronicAdvanceHandler extends Handler {

    final ElectronicAc electronic;

    ElectronicAdvanceHandler(ElectronicAc electronic1)
    {
        super();
        electronic = electronic1;
    }

    public final void handleMessage(Message message)
    {
        // The handler does nothing while the drawer is open. Otherwise it either hides the
        // progress bar or loads the next page. For example, currentPage 2 with pageCount 5 calls
        // loadPage(3, keyword, false).
        if(!electronic.drawer.isOpened())
        {
            // last page reached: hide the progress bar, otherwise load the next page
            if(electronic.currentPage == electronic.pageCount.intValue())
                electronic.progressBarLayout.setVisibility(View.GONE);
            else
                electronic.loadPage(1 + electronic.currentPage, electronic.keyword, false);
        }
        super.handleMessage(message);
    }
}
