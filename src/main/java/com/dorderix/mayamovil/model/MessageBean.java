package com.dorderix.mayamovil.model;

import java.io.Serializable;

/**
 * One message of a vehicle's conversation. The text shown is in plainMsg; sendDate is epoch
 * milliseconds and reads 0 when the reply had none.
 */
public class MessageBean implements Serializable {

	private static final long serialVersionUID = -9096395745640629999L;

	private String idMessage;
	private boolean enabled;
	private String messageType;
	private long sendDate;
	private String conversation;
	private String body;
	private String sender;
	private String deviceAcknowledge;
	private DeviceBean device;
	private int messageStatus;
	/**
	 * May be null when the reply had no "plainMsg", and the message list reads it without a check.
	 */
	private PlainMsgBean plainMsg;

	public void setIdMessage(String idMessage) {
		this.idMessage = idMessage;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	public long getSendDate() {
		return sendDate;
	}

	public void setSendDate(long sendDate) {
		this.sendDate = sendDate;
	}

	public void setConversation(String conversation) {
		this.conversation = conversation;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public void setDeviceAcknowledge(String deviceAcknowledge) {
		this.deviceAcknowledge = deviceAcknowledge;
	}

	public void setDevice(DeviceBean device) {
		this.device = device;
	}

	public void setMessageStatus(int messageStatus) {
		this.messageStatus = messageStatus;
	}

	public PlainMsgBean getPlainMsg() {
		return plainMsg;
	}

	public void setPlainMsg(PlainMsgBean plainMsg) {
		this.plainMsg = plainMsg;
	}
}
