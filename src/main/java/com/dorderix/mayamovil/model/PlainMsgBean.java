package com.dorderix.mayamovil.model;

import java.io.Serializable;

/**
 * Text part of a message. idMessage and sender are ints here; sender 0 means the message was sent
 * from the office, any other value that it came from the unit.
 */
public class PlainMsgBean implements Serializable {

	private static final long serialVersionUID = 6964056623583941404L;

	private int idMessage;
	private String body;
	private int sender;

	public void setIdMessage(int idMessage) {
		this.idMessage = idMessage;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public int getSender() {
		return sender;
	}

	public void setSender(int sender) {
		this.sender = sender;
	}
}
