package com.solneto.phonerecording.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.solneto.phonerecording.R;
import com.solneto.phonerecording.core.db.ContactPhotoLoaderLRUCache;
import com.solneto.xbqcore.utils.LogUtils;

import java.io.InputStream;
import java.util.Locale;

/**
 * 通知用联系人头像：联系人照片（缓存于ContactPhotoLoaderLRUCache），否则首字母头像，否则默认图片
 */
public class NotificationContactPhotoLoader {
    public Context context;
    public int defaultDrawableRes;
    public int size;

    public NotificationContactPhotoLoader(Context context, int defaultDrawableRes) {
        this.context = context;
        this.defaultDrawableRes = defaultDrawableRes;
        this.size = context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
    }

    public Bitmap loadBitmap(String letter, String photoUri) {
        if (photoUri != null) {
            Bitmap photo = ContactPhotoLoaderLRUCache.getInstance().get(photoUri);
            if (photo == null) {
                try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(photoUri))) {
                    photo = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    LogUtils.e(e);
                }
                if (photo != null) {
                    ContactPhotoLoaderLRUCache.getInstance().put(photoUri, photo);
                }
            }
            if (photo != null) {
                return photo;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (!TextUtils.isEmpty(letter) && Character.isLetter(letter.charAt(0))) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(ContextCompat.getColor(context, R.color.primary));
            canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
            paint.setColor(Color.WHITE);
            paint.setTextSize(size / 2f);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(letter.toUpperCase(Locale.getDefault()), size / 2f, (size - paint.ascent() - paint.descent()) / 2f, paint);
        } else {
            Drawable drawable = ContextCompat.getDrawable(context, defaultDrawableRes);
            drawable.setBounds(0, 0, size, size);
            drawable.draw(canvas);
        }
        return bitmap;
    }
}
