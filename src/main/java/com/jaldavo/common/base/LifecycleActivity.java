package com.jaldavo.common.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import io.reactivex.subjects.BehaviorSubject;

/**
 * Activity whose lifecycle events are a stream: bindToLifecycle() ends an Observable at the event
 * that closes the one it was bound in (create-destroy, start-stop, resume-pause).
 */
public class LifecycleActivity extends AppCompatActivity {

    static final int CREATE = 0, START = 1, RESUME = 2, PAUSE = 3, STOP = 4, DESTROY = 5;

    private final BehaviorSubject<Integer> lifecycleSubject = BehaviorSubject.create();

    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        return bind(lifecycleSubject);
    }

    /**
     * The closing event of the latest one: CREATE and START close at DESTROY and STOP, RESUME at
     * PAUSE; bound after PAUSE the stream lives until STOP, after STOP until DESTROY.
     */
    static <T> LifecycleTransformer<T> bind(BehaviorSubject<Integer> lifecycle) {
        Integer last = lifecycle.getValue();
        final int end;
        if (last == null || last == CREATE) {
            end = DESTROY;
        } else if (last == START) {
            end = STOP;
        } else if (last == RESUME) {
            end = PAUSE;
        } else if (last == PAUSE) {
            end = STOP;
        } else {
            end = DESTROY;
        }
        return new LifecycleTransformer<>(lifecycle.filter(e -> e >= end));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(RESUME);
    }

    @Override
    protected void onPause() {
        lifecycleSubject.onNext(PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(DESTROY);
        super.onDestroy();
    }
}
