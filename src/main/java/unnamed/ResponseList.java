package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The fighters the game server sent: one a line, each with its fields written as
 * "type=0&fighter_id=4".
 */
public final class ResponseList {

	private Vector responses;

	ResponseList(String text) {
		Vector lines = GameUtil.split(text, '\n');
		responses = new Vector();
		for (int i = 0; i < lines.size(); i++)
			responses.addElement(new Response((String) lines.elementAt(i)));
	}

	public final int size() {
		return responses.size();
	}

	public final Response get(int i) {
		return (Response) responses.elementAt(i);
	}

	public static final class Response {

		private Hashtable fields;

		Response(String line) {
			Vector pairs = GameUtil.split(line, '&');
			fields = new Hashtable();
			for (int i = 0; i < pairs.size(); i++) {
				String pair = (String) pairs.elementAt(i);
				int equals = pair.indexOf('=');
				if (equals > 0)
					fields.put(pair.substring(0, equals), pair.substring(equals + 1));
			}
		}

		/**
		 * The field's value as a String. A field the server left out cannot be read.
		 */
		public final Object getValue(String name) throws ConnectionException {
			Object value = fields.get(name);
			if (value == null)
				throw new ConnectionException("no " + name + " in " + fields);
			return value;
		}
	}
}
