/*
 * Works out where chosen child views sit inside a rendered info window, so touches on the map
 * image can be matched to them.
 */
package app.map.marker;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewParent;

import app.helpers.ViewHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class InfoWindowTouchAreas implements InfoWindowSource.InfoWindowListener {
   public List<Integer> childViewIds;
   public HashMap childHitAreas;
   public View infoWindowView;

   /**
    * The IDs are iterated at once, so childViewIds must not be null.
    */
   public InfoWindowTouchAreas(View infoWindowView, List<Integer> childViewIds) {
      this.infoWindowView = infoWindowView;
      this.childViewIds = childViewIds;
      // The view is laid out first, because hit rects are only meaningful after layout.
      ViewHelper.measureAndLayout(infoWindowView, 0, 0, 0, 0);
      this.childHitAreas = new HashMap();
      Iterator<Integer> iterator = this.childViewIds.iterator();

      while(iterator.hasNext()) {
         Integer viewId = iterator.next();
         View childView = this.infoWindowView.findViewById(viewId);
         // Missing or disabled children get no entry, so a lookup for their ID finds nothing.
         if (childView != null && childView.isEnabled()) {
            Rect hitRect = new Rect();
            childView.getHitRect(hitRect);
            RectF area = new RectF((float)hitRect.left, (float)hitRect.top, (float)hitRect.right, (float)hitRect.bottom);

            // Shift the area by each ancestor's position up to the info window root
            for(ViewParent parent = childView.getParent(); parent instanceof View && !parent.equals(this.infoWindowView); parent = parent.getParent()) {
               View parentView = (View)parent;
               parentView.getHitRect(hitRect);
               area.offset((float)hitRect.left, (float)hitRect.top);
            }

            this.childHitAreas.put(viewId, area);
         }
      }

   }
}
