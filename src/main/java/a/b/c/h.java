package a.b.c;

// Stand-in for the missing base activity.
public class h extends android.app.Activity {
}
