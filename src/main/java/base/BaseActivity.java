package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common parent of the start screens (SplashView, LoginView): an AppCompat activity whose
 * lifecycle methods they override.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
