// Stand-in for the image loader that ShareActivity calls as e_2.a(context).a(path).a(imageView):
// it decodes the picture file at that path and sets it on the view.
package aj;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class e_2 {
    private String path;

    public static e_2 a(Context context) {
        return new e_2();
    }

    public e_2 a(String path) {
        this.path = path;
        return this;
    }

    public void a(ImageView imageView) {
        imageView.setImageBitmap(BitmapFactory.decodeFile(path));
    }
}
