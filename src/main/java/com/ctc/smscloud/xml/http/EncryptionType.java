/*
 * Lists content encoding choices, each carrying the text for an encryptionType element; NONE
 * carries null.
 */
package com.ctc.smscloud.xml.http;

public enum EncryptionType {
	NONE(null),
	BASE64_UTF8("BASE64_UTF8"),
	URL_UTF8("URL_UTF8");
	
	private String desc;
	private EncryptionType(String iDesc){
		this.desc = iDesc;
	}
	public String getDesc(){
		return desc;
	}
}
