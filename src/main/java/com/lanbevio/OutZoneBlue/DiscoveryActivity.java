/*
 * Fills the list and the device array side by side: onCreate lists the bonded devices first, then
 * registers for found-device broadcasts and starts discovery, whose results addDevice appends as
 * they arrive. A row's position therefore indexes the device the click returns. onDestroy stops
 * discovery and drops the receiver, which onCreate registered.
 */
package com.lanbevio.OutZoneBlue;

import android.app.ListActivity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Device list for joining a game (BlueClient.startDiscovery starts it for result 1). It shows the
 * bonded devices and those that discovery finds; a pick goes back to MainActivity as RESULT_OK
 * with the device in BluetoothDevice.EXTRA_DEVICE.
 */
public class DiscoveryActivity extends ListActivity {
	BluetoothAdapter m_Bluetooth = BluetoothAdapter.getDefaultAdapter();
	/**
	 * Kept parallel to m_Names, since addDevice appends to both or to neither; onListItemClick
	 * relies on row i being device i.
	 */
	ArrayList<BluetoothDevice> m_Devices = new ArrayList<BluetoothDevice>();
	ArrayAdapter<String> m_Names;

	// 搜索到的设备加入列表
	BroadcastReceiver m_FoundReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Each ACTION_FOUND broadcast carries one found device; repeats of the same device are
			// dropped in addDevice.
			addDevice((BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.discovery);
		m_Names = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		setListAdapter(m_Names);
		for (BluetoothDevice device : m_Bluetooth.getBondedDevices()) {
			addDevice(device);
		}
		// Registered before startDiscovery so that no found broadcast arrives unheard.
		registerReceiver(m_FoundReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
		m_Bluetooth.startDiscovery();
	}

	void addDevice(BluetoothDevice device) {
		// A bonded device that discovery also reports is listed only once.
		if (!m_Devices.contains(device)) {
			m_Devices.add(device);
			m_Names.add(device.getName() + "\n" + device.getAddress());
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent result = new Intent();
		result.putExtra(BluetoothDevice.EXTRA_DEVICE, m_Devices.get(position));
		setResult(RESULT_OK, result);
		finish();
	}

	@Override
	protected void onDestroy() {
		// Discovery runs for the whole adapter, so it is stopped here or it would go on after the
		// activity is gone.
		m_Bluetooth.cancelDiscovery();
		unregisterReceiver(m_FoundReceiver);
		super.onDestroy();
	}
}
