/*
 * Holds one request's outcome: the HTTP status code and the response body, both set at
 * construction.
 */
package com.ctc.smscloud.xml.http;

/**
 * 请求结果：http状态码及返回内容
 */
public class RespInfo {
	private int httpStatus;
	private String responseVal;
	public RespInfo(int iHttpStatus, String iResponseVal){
		this.httpStatus = iHttpStatus;
		this.responseVal = iResponseVal;
	}
	public int getHttpStatus(){
		return httpStatus;
	}
	public String getResponseVal(){
		return responseVal;
	}
}
