// Stand-in for RxLifecycle 1.x components (not served by Maven Central): only what this app uses.
package com.trello.rxlifecycle.components.support;

import androidx.appcompat.app.AppCompatActivity;

/** An AppCompatActivity; the app binds nothing to its lifecycle, so nothing is added here. */
public abstract class RxAppCompatActivity extends AppCompatActivity {
}
