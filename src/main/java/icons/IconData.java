package icons;

/**
 * The icon of a details screen: an image url, the resource shown while it loads and the resource
 * shown when there is no url. A resource id of 0 means none.
 */
public class IconData {
    public String url;
    public int placeholderResId;
    public int fallbackResId;

    public IconData(String url) {
        this.url = url;
    }
}
