package com.lanbevio.OutZoneBlue;

import android.app.Activity;

// TODO(skeleton)
public class DiscoveryActivity extends Activity
{
}
