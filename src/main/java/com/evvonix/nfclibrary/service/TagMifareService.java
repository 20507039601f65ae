/*
 * Holds a tag and its MifareClassic view, and looks the view up again on access if the first
 * lookup gave null.
 */
package com.evvonix.nfclibrary.service;

import android.nfc.Tag;
import android.nfc.tech.MifareClassic;

public class TagMifareService {
	private Tag tag;
    private MifareClassic nfcTag;
    
	public TagMifareService(Tag tag) {
		this.tag = tag;
		nfcTag = MifareClassic.get(this.tag);
	}
	
	public MifareClassic getNfcTag() {
		// MifareClassic.get returns null when the tag does not support that technology.
		if(nfcTag == null){
			nfcTag = MifareClassic.get(tag);
		}
		
		return nfcTag;
	}
}
