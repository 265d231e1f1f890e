/*
 * Checks that a BaseViewWrapper registered by a shell is hosted by a BaseFrameView or
 * BaseRelativeView container, and that its lifecycle callbacks run in order. The Actor logs each
 * callback into mSteps. Each shell builds its container in onCreateShell, gives it an id and
 * registers an Actor for that id. runShell builds a fresh activity from a shell class and checks
 * how ActivityCenter names and finds the container. It then tears the activity down and compares
 * the logged steps.
 */
package com.iflytek.elpmobile.framework.ui.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.elpmobile.framework.ui.entity.ActivityCenter;
import com.iflytek.elpmobile.framework.ui.interfaces.IBaseViewGroup;
import com.iflytek.elpmobile.hwhelper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseFrameViewTest {

    public static class Actor extends BaseViewWrapper {
        /**
         * Each callback appends one word, so the finished string records both which callbacks ran
         * and their order.
         */
        final StringBuilder mSteps = new StringBuilder();

        Actor(Activity activity, int viewGroupId) {
            super(activity, viewGroupId);
        }

        @Override
        public int getLayoutId() {
            return R.layout.choose_dialog_item;
        }

        @Override
        public void onCreateView() {
            // Writes "create" only if the actor's layout can already be searched for book_name
            // when onCreateView runs, so the expected string fails with "empty" if the view is not
            // yet inflated.
            mSteps.append(findViewById(R.id.book_name) != null ? "create " : "empty ");
        }

        @Override
        public void onLoadView() {
            mSteps.append("load ");
        }

        @Override
        public void onCloseView() {
            mSteps.append("close ");
        }

        @Override
        public void onReleaseView() {
            mSteps.append("release");
        }
    }

    /** A shell whose container (as a layout would give it) is a BaseFrameView. */
    public static class FrameShell extends BaseShell {
        Actor mActor;

        /**
         * Package-private so RelativeShell can swap the container type and keep the rest of
         * onCreateShell.
         */
        ViewGroup container() {
            return new BaseFrameView(this, Robolectric.buildAttributeSet().build());
        }

        @Override
        public void onCreateShell(Bundle savedInstanceState) {
            ViewGroup container = container();
            // The Actor built two lines below is given this same id; the two must agree.
            container.setId(R.id.line_layout_view);
            // The container is attached before the Actor is built, since the Actor refers to it
            // only by id.
            setContentView(container);
            mActor = new Actor(this, R.id.line_layout_view);
            registerViewGroup(mActor);
        }
    }

    /**
     * Overrides only container(), so onCreateShell runs as in FrameShell but with a
     * BaseRelativeView.
     */
    public static class RelativeShell extends FrameShell {
        @Override
        ViewGroup container() {
            return new BaseRelativeView(this, Robolectric.buildAttributeSet().build());
        }
    }

    private void runShell(Class<? extends FrameShell> shellClass, Class<?> containerClass) {
        ActivityController<? extends FrameShell> controller = Robolectric.buildActivity(shellClass).setup();
        FrameShell shell = controller.get();
        IBaseViewGroup group = shell.mActor.getViewGroup();
        assertEquals(containerClass, group.getClass());
        // The instance name is the container's class name plus ".1"; for BaseFrameView that is
        // "com.iflytek.elpmobile.framework.ui.impl.BaseFrameView.1". The next line looks it up by
        // the same name and index 1.
        assertEquals(containerClass.getName() + ".1", group.getInstanceName());
        assertSame(group, ActivityCenter.instance().getViewGroup(containerClass.getName(), 1));
        assertNotNull(((View) group).findViewById(R.id.item_layout));
        // The container's first child must be the view the group reports as its last one.
        assertSame(((ViewGroup) group).getChildAt(0), group.getLastView());
        // Close and release only run during this teardown, so the steps string is checked
        // afterwards.
        controller.pause().stop().destroy();
        assertEquals("create load close release", shell.mActor.mSteps.toString());
    }

    @Test
    public void frameAndRelativeContainersHostAnActor() {
        runShell(FrameShell.class, BaseFrameView.class);
        runShell(RelativeShell.class, BaseRelativeView.class);
    }
}
