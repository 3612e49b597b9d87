package app.ui.fragments;

import java.util.Comparator;

import app.model.MessageModel;

/**
 * Comparator used for sorting messages by id in descending order.
 */
public class NumberDescComparator implements Comparator<MessageModel> {

	public final SmsMessagesFragment owner;

	public NumberDescComparator(SmsMessagesFragment smsMessagesFragment) {
		this.owner = smsMessagesFragment;
	}

	@Override
	public int compare(MessageModel lhs, MessageModel rhs) {

		// Both ids must parse as integers or compare throws. Subtracting can overflow for ids far
		// apart; for example, 5 and 3 give 3 - 5 = -2, so id 5 sorts first.
		return Integer.parseInt(rhs.getId())
				- Integer.parseInt(lhs.getId());
	}

}
