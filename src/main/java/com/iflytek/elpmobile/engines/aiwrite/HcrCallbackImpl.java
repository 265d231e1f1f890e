/*
 * Supplies fixed handwriting-recognition settings to the HcrCallback interface: network compose
 * and gestures are off, and engine mode is 1.
 */
package com.iflytek.elpmobile.engines.aiwrite;

import com.iflytek.inputmethod.business.inputdecode.impl.hcr.interfaces.HcrCallback;

public class HcrCallbackImpl implements HcrCallback {

	@Override
	public boolean getNetHcrComposeFlag() {
		return false;
	}

	@Override
	public int getHcrEngineMode() {
		return 1;
	}

	@Override
	public boolean isGestureEnable() {
		return false;
	}

}
