/*
 * Binds one news item into the centered-picture layout. A video item shows a play icon, its
 * duration and its first cover image. Any other item shows a picture count, unless it has exactly
 * one cover, and then loads the large form of its first cover.
 */
package unnamed;

import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.jalrorio.radar.forecast.news.news.model.entity.ImageEntity;
import com.jalrorio.radar.forecast.news.news.model.entity.News;
import com.jalrorio.radar.forecast.news.pro.R;

import java.util.List;

public class CenterPicNewsItem extends NewsItemProvider {

    public CenterPicNewsItem(String cateName) {
        super(cateName);
    }

    @Override
    public void bindItem(BaseViewHolder viewHolder, News news) {
        TextView textView = viewHolder.getView(R.id.tv_bottom_right);
        if (news.has_video) {
            viewHolder.setVisible(R.id.iv_play, true);
            textView.setCompoundDrawables(null, null, null, null);
            viewHolder.setText(R.id.tv_bottom_right, TimeTextUtils.formatDuration(news.video_info.video_duration));
            // Loads the first cover URL as given, unlike the non-video branch, which rewrites it.
            ImageLoader.loadImage(context, news.cover_image_list.get(0).url, viewHolder.getView(R.id.iv_img));
        } else {
            viewHolder.setVisible(R.id.iv_play, false);
            List<ImageEntity> imageList = news.cover_image_list;
            // Zero, null or two or more covers take the count branch. For example, three covers
            // give "3" followed by the img_unit string, and a null list gives "0".
            if (imageList == null || imageList.size() != 1) {
                // Clearing first drops any bounds-set drawable before the intrinsic-bounds picture
                // icon is put on the left.
                textView.setCompoundDrawables(null, null, null, null);
                textView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.icon_picture_group), null, null, null);
                viewHolder.setText(R.id.tv_bottom_right, (imageList == null ? 0 : imageList.size()) + StringUtils.getString(R.string.img_unit));
            } else {
                // A recycled holder may still show another item's count and icon.
                textView.setCompoundDrawables(null, null, null, null);
                viewHolder.setText(R.id.tv_bottom_right, "");
            }
            // Loads the large version of the cover image, when there is one.
            if (imageList != null && !imageList.isEmpty())
                ImageLoader.loadImage(context, news.cover_image_list.get(0).url.replace("list/300x196", "large"), viewHolder.getView(R.id.iv_img));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_center_pic_news;
    }

    @Override
    public int getImageHeight() {
        return 200;
    }

}
