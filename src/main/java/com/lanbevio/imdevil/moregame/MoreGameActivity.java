package com.lanbevio.imdevil.moregame;

import android.app.Activity;

// TODO(skeleton)
public class MoreGameActivity extends Activity
{
}
