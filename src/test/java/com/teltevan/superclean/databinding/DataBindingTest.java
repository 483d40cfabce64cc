/*
 * Checks that an inflated data binding for the audio layout exposes the same view objects that
 * findViewById on its root returns, including views reached through included layouts. It also
 * checks that each binding is stored as its root's tag. The layout is inflated without attaching
 * to the parent, so only the layout's own tree is searched.
 */
package com.teltevan.superclean.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lionmobi.km.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    @Test
    public void inflatedBindingHoldsItsViewsAndIncludedLayouts() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        AudioBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.activity_audio, parent, false);

        View root = binding.getRoot();
        assertSame(binding, root.getTag());
        assertSame(root.findViewById(R.id.recyclerView), binding.recyclerView);
        assertSame(root.findViewById(R.id.tvActionClear), binding.tvActionClear);
        assertSame(root.findViewById(R.id.checkBox), binding.checkBox);
        // The included layouts come back as their own bindings, inside the tagged container.
        assertSame(binding.includeNoData, binding.includeNoData.getRoot().getTag());
        assertSame(root.findViewById(R.id.tvNoData), binding.includeNoData.tvNoData);
        // Both included roots must share one parent, so the loading and no-data layouts sit side
        // by side in the same container.
        assertEquals(binding.includeLoading.getRoot().getParent(), binding.includeNoData.getRoot().getParent());
        // Nothing in the test sets this text, so it must come from the included layout as
        // inflated.
        assertEquals("暂无数据", binding.includeNoData.tvNoData.getText().toString());
    }
}
