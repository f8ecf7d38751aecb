/*
 * Runs each XMLHttpClientUtil call against SmsCloudStub, a local HTTP server started fresh before
 * every test on a free port with account acc, password secret and a balance of 10, so balances and
 * stored reports start from the same state in each test. startStub points the util's static server
 * address at the new stub. startStub resets only the address, so the test that changes a path
 * restores it in its own finally block. Two tests point the util at other servers: one that
 * answers every request with 503, and one port with nothing listening.
 */
package com.ctc.smscloud.xml.http.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ctc.smscloud.xml.http.RespInfo;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.PostMethod;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import smscloud.SmsCloudStub;

/**
 * 各接口经短信云平台替身（stubs/smscloud）的测试
 */
public class XMLHttpClientUtilTest {
	private static final String ACC = "acc";
	private static final String PWD = "secret";
	private HttpServer server;
	private String base;

	@Before
	public void startStub() throws Exception {
		// Port 0 lets the system pick a free port; the balance of 10 is what the balance checks
		// below count from.
		server = SmsCloudStub.start(0, ACC, PWD, 10);
		// Kept so tests can post to the stub directly or pass it to setClientParams.
		base = "http://localhost:" + server.getAddress().getPort();
		XMLHttpClientUtil.setServerUrlBase(base);
	}

	@After
	public void stopStub() {
		// Stops at once without waiting for open exchanges, freeing the port before the next test
		// starts another stub.
		server.stop(0);
	}

	@Test
	public void sendTakesBalanceAndKeepsReports() {
		RespInfo resp = XMLHttpClientUtil.sendSms(ACC, PWD, "m1", "13511112222,13533334444", "您的验证码是1234", "签名", "", "");
		assertTrue(XMLHttpClientUtil.whetherSuccess(resp));
		// The stub echoes the msgid and counts comma-separated phones, so two phones give a count
		// of 2.
		assertTrue(resp.getResponseVal(), resp.getResponseVal().contains("<result>0</result><msgid>m1</msgid><count>2</count>"));
		// One unit is taken per phone: 10 - 2 = 8.
		assertTrue(XMLHttpClientUtil.getBalance(ACC, PWD).getResponseVal().contains("<balance>8</balance>"));
		// An empty phone list asks for the reports of every phone.
		String reports = XMLHttpClientUtil.getReport(ACC, PWD, "").getResponseVal();
		assertTrue(reports, reports.contains("<phone>13511112222</phone><status>DELIVRD</status>"));
		assertTrue(reports, reports.contains("<phone>13533334444</phone><status>DELIVRD</status>"));
	}

	@Test
	public void sendUrlEncodedContentIsDecodedBeforeTheWordCheck() {
		String sent = XMLHttpClientUtil.sendSms(ACC, PWD, "m1", "13511112222", "代开 & <b>", "签名", "", "", true).getResponseVal();
		// The content holds 代开, one of the stub's sensitive words, so result 3 shows it was
		// decoded before the check.
		assertTrue(sent, sent.contains("<result>3</result>"));
		// This content has no sensitive word but holds +, & and %, which carry meaning in URL
		// encoding; result 0 means the send was accepted.
		assertTrue(XMLHttpClientUtil.sendSms(ACC, PWD, "m2", "13511112222", "明天 1+1 & 100%", "签名", "", "", true).getResponseVal().contains("<result>0</result>"));
	}

	@Test
	public void reportAnswersOnlyThePhoneAskedAndOnlyOnce() {
		XMLHttpClientUtil.sendSms(ACC, PWD, "m1", "13511112222,13533334444", "您好", "签名", "", "");
		String first = XMLHttpClientUtil.getReport(ACC, PWD, "13533334444").getResponseVal();
		// Only the report for the phone asked for comes back, and the stub removes each report it
		// returns, so asking again gets no report.
		assertTrue(first, first.contains("<msgid>m1</msgid><phone>13533334444</phone>"));
		assertFalse(first, first.contains("13511112222"));
		assertFalse(XMLHttpClientUtil.getReport(ACC, PWD, "13533334444").getResponseVal().contains("<report>"));
	}

	@Test
	public void balanceShortOfThePhonesRefusesTheSend() {
		// Eleven phones against a balance of 10 gives result 4, and the balance stays at 10
		// because nothing was taken.
		String sent = XMLHttpClientUtil.sendSms(ACC, PWD, "m1", "1,2,3,4,5,6,7,8,9,10,11", "您好", "签名", "", "").getResponseVal();
		assertTrue(sent, sent.contains("<result>4</result>"));
		assertTrue(XMLHttpClientUtil.getBalance(ACC, PWD).getResponseVal().contains("<balance>10</balance>"));
	}

	@Test
	public void uplinkSmsIsFetchedOnce() throws Exception {
		// Posts an uplink message straight to the stub's mo path, as a handset reply would, with
		// UTF-8 so the Chinese content survives form encoding.
		PostMethod mo = new PostMethod(base + "/sms/mo");
		mo.getParams().setContentCharset("UTF-8");
		mo.addParameter("phone", "13511112222");
		mo.addParameter("content", "收到");
		assertEquals(200, new HttpClient().executeMethod(mo));
		String sms = XMLHttpClientUtil.getSms(ACC, PWD).getResponseVal();
		assertTrue(sms, sms.contains("<sms><phone>13511112222</phone><content>收到</content></sms>"));
		// The stub clears the uplinks it hands out, so a second fetch finds none.
		assertFalse(XMLHttpClientUtil.getSms(ACC, PWD).getResponseVal().contains("<sms>"));
	}

	@Test
	public void checkKeyWordAnswersTheWordsHeld() {
		String words = XMLHttpClientUtil.checkKeyWord(ACC, PWD, "代开<发票>").getResponseVal();
		// Words come back in the order of the stub's keyword list, so 发票 comes before 代开 even
		// though the content holds 代开 first.
		assertTrue(words, words.contains("<word>发票</word><word>代开</word>"));
		assertFalse(words, words.contains("赌博"));
	}

	@Test
	public void checkBlacklistAnswersTheListedPhones() {
		String phones = XMLHttpClientUtil.checkBlacklist(ACC, PWD, "13511112222,13800000000").getResponseVal();
		// Only 13800000000 is on the stub's blacklist, so it is the only phone returned.
		assertTrue(phones, phones.contains("<result>0</result><phone>13800000000</phone></response>"));
	}

	@Test
	public void wrongPasswordIsRefused() {
		// The stub compares the MD5 hex of the password, so a wrong one gives result 1.
		assertTrue(XMLHttpClientUtil.getBalance(ACC, "wrong").getResponseVal().contains("<result>1</result>"));
	}

	@Test
	public void passwordIsHashedRightWhenThreadsCallAtOnce() throws Exception {
		// Eight threads make 100 calls each at the same time; any result 1 means a password was
		// hashed wrongly under concurrent use, so the count must stay 0.
		final AtomicInteger refused = new AtomicInteger();
		Thread[] threads = new Thread[8];
		for (int i = 0; i < threads.length; i++) {
			threads[i] = new Thread(() -> {
				for (int j = 0; j < 100; j++) {
					if (XMLHttpClientUtil.checkKeyWord(ACC, PWD, "您好").getResponseVal().contains("<result>1</result>")) {
						refused.incrementAndGet();
					}
				}
			});
			threads[i].start();
		}
		for (Thread thread : threads) {
			thread.join();
		}
		assertEquals(0, refused.get());
	}

	@Test
	public void clientParamsAndSettersOverrideTheConfiguredPaths() {
		// The fourth path points balance requests at one the stub does not serve, so the stub's
		// HTTP server answers 404.
		XMLHttpClientUtil.setClientParams(base, "/sms/send", "/sms/report", "/sms/none", "/sms/deliver", 3, 60000, 60000);
		try {
			RespInfo resp = XMLHttpClientUtil.getBalance(ACC, PWD);
			assertEquals(404, resp.getHttpStatus());
			assertFalse(XMLHttpClientUtil.whetherSuccess(resp));
		} finally {
			// The path persists across tests, so it is put back even when an assertion fails.
			XMLHttpClientUtil.setServerUrlBalance("/sms/balance");
		}
		assertTrue(XMLHttpClientUtil.whetherSuccess(XMLHttpClientUtil.getBalance(ACC, PWD)));
	}

	@Test
	public void busyServerIsAskedAgainReSendTimes() throws Exception {
		final AtomicInteger calls = new AtomicInteger();
		HttpServer busy = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		busy.createContext("/", ex -> {
			calls.incrementAndGet();
			// Every request gets a 503 with no body; -1 tells the server that no body follows.
			ex.sendResponseHeaders(503, -1);
			ex.close();
		});
		busy.start();
		try {
			XMLHttpClientUtil.setServerUrlBase("http://localhost:" + busy.getAddress().getPort());
			assertEquals(503, XMLHttpClientUtil.getBalance(ACC, PWD).getHttpStatus());
			// The first call plus three repeats.
			assertEquals(1 + 3, calls.get());
		} finally {
			busy.stop(0);
		}
	}

	@Test
	public void unreachableServerAnswers999() throws Exception {
		int port;
		// The socket is closed before the call, so nothing is expected to be listening on the
		// port; the util then reports status 999.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		XMLHttpClientUtil.setServerUrlBase("http://localhost:" + port);
		RespInfo resp = XMLHttpClientUtil.getBalance(ACC, PWD);
		assertEquals(999, resp.getHttpStatus());
		assertEquals("连接异常", resp.getResponseVal());
	}
}
