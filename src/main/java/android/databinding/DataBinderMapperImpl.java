/*
 * Maps a layout resource id to the binding object for a view already inflated from that layout, so
 * the data-binding runtime gets the right generated class. getDataBinder compares layoutId against
 * each layout constant in turn and, on the first match, passes the view and component to that
 * binding's factory. For the bindings shown here, bind first checks the view's tag against the
 * layout's name and throws when it differs, then constructs the binding, which walks the view tree
 * once. A layout id with no branch yields null rather than an exception, so callers must handle a
 * missing binding.
 */
package android.databinding;

import android.view.View;

import com.lionmobi.km.R;
import com.teltevan.superclean.databinding.ActivityAllFileBinding;
import com.teltevan.superclean.databinding.ActivityAppManageBinding;
import com.teltevan.superclean.databinding.ActivityPhotoBrowserBinding;
import com.teltevan.superclean.databinding.ActivityQuickCleanBinding;
import com.teltevan.superclean.databinding.ActivitySearchFileBinding;
import com.teltevan.superclean.databinding.ActivitySimilarPhotoBinding;
import com.teltevan.superclean.databinding.ActivitySplashBinding;
import com.teltevan.superclean.databinding.ActivityVideoBinding;
import com.teltevan.superclean.databinding.ActivityWxClearBinding;
import com.teltevan.superclean.databinding.ActivityWxScanBinding;
import com.teltevan.superclean.databinding.ActivityZipBinding;
import com.teltevan.superclean.databinding.AudioBinding;
import com.teltevan.superclean.databinding.BigFileBinding;
import com.teltevan.superclean.databinding.DialogCreateDirBinding;
import com.teltevan.superclean.databinding.DialogOpenFileActionBinding;
import com.teltevan.superclean.databinding.DocumentBinding;
import com.teltevan.superclean.databinding.FmCategoryBinding;
import com.teltevan.superclean.databinding.FmDevInfoBinding;
import com.teltevan.superclean.databinding.FmDocumentBinding;
import com.teltevan.superclean.databinding.FmIndexBinding;
import com.teltevan.superclean.databinding.ImageActionBinding;
import com.teltevan.superclean.databinding.ImageListBinding;
import com.teltevan.superclean.databinding.IncludeImageItemBinding;
import com.teltevan.superclean.databinding.IncludeLoadingBinding;
import com.teltevan.superclean.databinding.IncludeNoDataBinding;
import com.teltevan.superclean.databinding.ItemAlbumBinding;
import com.teltevan.superclean.databinding.ItemAppInfoBinding;
import com.teltevan.superclean.databinding.ItemAudioBinding;
import com.teltevan.superclean.databinding.ItemBigFileBinding;
import com.teltevan.superclean.databinding.ItemClearingBinding;
import com.teltevan.superclean.databinding.ItemDirFileBinding;
import com.teltevan.superclean.databinding.ItemDocumentBinding;
import com.teltevan.superclean.databinding.ItemExpandableLv0Binding;
import com.teltevan.superclean.databinding.ItemExpandableLv1Binding;
import com.teltevan.superclean.databinding.ItemFileBinding;
import com.teltevan.superclean.databinding.ItemGridviewBinding;
import com.teltevan.superclean.databinding.ItemHeaderBinding;
import com.teltevan.superclean.databinding.ItemImageBinding;
import com.teltevan.superclean.databinding.ItemScanResultBinding;
import com.teltevan.superclean.databinding.ItemScanningBinding;
import com.teltevan.superclean.databinding.ItemSimilarGridviewBinding;
import com.teltevan.superclean.databinding.ItemSimilarImageBinding;
import com.teltevan.superclean.databinding.MainTabsBinding;
import com.teltevan.superclean.databinding.PicPreviewBinding;
import com.teltevan.superclean.databinding.SortFileDialogBinding;
import com.teltevan.superclean.databinding.ZipFragmentBinding;

/**
 * The app's layout-to-binding table, as the data-binding compiler would generate it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Called with a view already inflated from layoutId. The component may be null, and every
     * factory passes it through unchanged. The chain is a sequence of equality tests on int ids,
     * so adding a layout means adding a branch here that calls a binding whose tag check matches
     * that layout.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: an inflated activity_app_manage view whose root tag is
        // layout/activity_app_manage_0 reaches the second branch, passes
        // ActivityAppManageBinding's tag check and gets a binding with eight slots. The same view
        // passed with R.layout.activity_quick_clean instead goes to
        // ActivityQuickCleanBinding.bind, whose tag check throws.
        if (layoutId == R.layout.activity_all_file) {
            return ActivityAllFileBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.activity_app_manage) {
            return ActivityAppManageBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.activity_audio) {
            // Layout and binding names don't line up one to one. activity_audio is bound by
            // AudioBinding, and activity_big_file, activity_document, activity_image_action and
            // activity_image_list are bound by classes without the Activity prefix. Follow the
            // branch, not the name, when tracing a layout to its class.
            return AudioBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.activity_big_file) {
            return BigFileBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.activity_document) {
            return DocumentBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.activity_image_action) {
            return ImageActionBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.activity_image_list) {
            return ImageListBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.activity_main) {
            // This is the only branch that constructs the binding itself rather than calling a
            // static bind, with the component first and the view second. The main layout is
            // therefore bound by MainTabsBinding's constructor alone.
            return new MainTabsBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_photo_browser) {
            return ActivityPhotoBrowserBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.activity_quick_clean) {
            return ActivityQuickCleanBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.activity_search_file) {
            // ActivitySearchFileBinding also holds two included bindings, for the loading and
            // no-data layouts, mapped from the same view tree, so one call here yields three
            // bindings.
            return ActivitySearchFileBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.activity_similar_photo) {
            return ActivitySimilarPhotoBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.activity_splash) {
            return ActivitySplashBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.activity_video) {
            return ActivityVideoBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.activity_wx_clear) {
            return ActivityWxClearBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.activity_wx_scan) {
            return ActivityWxScanBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.activity_zip) {
            return ActivityZipBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.dialog_create_dir) {
            return DialogCreateDirBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.dialog_open_file_action) {
            return DialogOpenFileActionBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.dialog_sort_file) {
            // Another name mismatch: dialog_sort_file is bound by SortFileDialogBinding, and
            // further down fm_pic is bound by PicPreviewBinding and fm_zip by ZipFragmentBinding.
            return SortFileDialogBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.fm_category) {
            return FmCategoryBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.fm_dev_info) {
            return FmDevInfoBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.fm_document) {
            return FmDocumentBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.fm_index) {
            return FmIndexBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.fm_pic) {
            return PicPreviewBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.fm_zip) {
            return ZipFragmentBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.include_image_item) {
            // Include layouts get branches of their own, so a view inflated straight from
            // include_image_item can be bound here too. Its bind wants the root tag
            // layout/include_image_item_0.
            return IncludeImageItemBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.include_loading) {
            // IncludeLoadingBinding, reached here for a standalone include_loading view, is also
            // the type of the includeLoading field in ActivityAppManageBinding and
            // ActivitySearchFileBinding.
            return IncludeLoadingBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.include_no_data) {
            return IncludeNoDataBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.item_album) {
            return ItemAlbumBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.item_app_info) {
            return ItemAppInfoBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.item_audio) {
            return ItemAudioBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.item_big_file) {
            return ItemBigFileBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.item_clearing) {
            return ItemClearingBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.item_dir_file) {
            return ItemDirFileBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.item_document) {
            return ItemDocumentBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.item_expandable_lv0) {
            return ItemExpandableLv0Binding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.item_expandable_lv1) {
            return ItemExpandableLv1Binding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.item_file) {
            return ItemFileBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.item_gridview) {
            return ItemGridviewBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.item_header) {
            return ItemHeaderBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.item_image) {
            return ItemImageBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.item_scan_result) {
            return ItemScanResultBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.item_scanning) {
            return ItemScanningBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.item_similar_gridview) {
            return ItemSimilarGridviewBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.item_similar_image) {
            return ItemSimilarImageBinding.bind(view, bindingComponent);
        }
        // Reached for any id with no branch, including layouts that don't use data binding. The
        // null goes back to the caller, which decides whether that is an error.
        return null;
    }
}
