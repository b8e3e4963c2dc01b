package com.jaldavo.common.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import io.reactivex.subjects.BehaviorSubject;

/**
 * Fragment whose lifecycle events are a stream; bindToLifecycle() works as in LifecycleActivity,
 * with the view's destruction counted as the fragment's end.
 */
public class LifecycleFragment extends Fragment {

    private final BehaviorSubject<Integer> lifecycleSubject = BehaviorSubject.create();

    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        return LifecycleActivity.bind(lifecycleSubject);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A view made again (pager) starts a new round, so streams bound to it live until it goes.
        lifecycleSubject.onNext(LifecycleActivity.CREATE);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(LifecycleActivity.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(LifecycleActivity.RESUME);
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(LifecycleActivity.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(LifecycleActivity.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(LifecycleActivity.DESTROY);
        super.onDestroyView();
        // A view made again is built before onViewCreated, so its round starts here.
        lifecycleSubject.onNext(LifecycleActivity.CREATE);
    }

    @Override
    public void onDestroy() {
        // No view follows, so streams bound from here on end at once.
        lifecycleSubject.onNext(LifecycleActivity.DESTROY);
        super.onDestroy();
    }
}
