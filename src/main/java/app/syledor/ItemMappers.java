/*
 * Implements three one-method roles in one class: it makes a circular drawable from a bitmap,
 * wraps a GarminDevice in a GarminDeviceSavedItem, and acts as an RxJava Function that ANDs a
 * Boolean with the position-sending service's enabled flag.
 */
package app.syledor;

import io.reactivex.functions.Function;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.application.hunting.common.adapters.recycler_view.Item;
import com.application.hunting.map.etrackers.adapters.GarminDeviceSavedItem;
import com.application.hunting.network.model.etracks.GarminDevice;
import com.application.hunting.timers.SendPositionToServerService;

import app.helpers.DrawableUtils;

import app.graphics.BitmapTransformer;

public final class ItemMappers implements BitmapTransformer,Item.Converter,Function{
    @Override
    public final Drawable transform(Bitmap bitmap) {
        return DrawableUtils.createCircularDrawable(bitmap);
    }

    @Override
    public final Item convert(Object model) {
        GarminDevice device=(GarminDevice) model;
        GarminDeviceSavedItem item=new GarminDeviceSavedItem(device);
        return item;
    }

    @Override
    public final Object apply(Object value) {
        // A null value throws NullPointerException on unboxing unless serviceEnabled is false,
        // because && then skips it.
        Boolean isChecked=(Boolean) value;
        return SendPositionToServerService.serviceEnabled && isChecked;
    }

    /**
     * Both constants are plain instances, and which role applies depends on the interface the
     * caller uses.
     */
    public static final ItemMappers trackingFilter=new ItemMappers();

    public static final ItemMappers deviceMapper=new ItemMappers();
}
