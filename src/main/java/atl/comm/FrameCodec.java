package atl.comm;

import atl.util.Bug;
import atl.util.Streamable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Writes and reads one object frame: the request id, then the object. An object is sent as its
 * class name followed by its own Streamable data; a Vector as its size and each element; null as the name
 * "null". A CommandResult holding an object result is followed by that object.
 */
public class FrameCodec {

	/** Version handed to each object's read and write */
	static final int VERSION = 1;

	/** Request id of the last frame read */
	private int requestId = -1;

	public FrameCodec() {
	}

	/** Writes one frame and flushes the stream. */
	public void writeFrame(int requestId, Object object, DataOutputStream output) throws IOException, CommException {
		Bug.commTrace("Writing frame for request: " + requestId);
		output.writeInt(requestId);
		writeObject(object, output);
		output.flush();
	}

	/** Reads one frame; its request id is kept for getRequestId(). */
	public Object readFrame(DataInputStream input) throws IOException, CommException {
		requestId = input.readInt();
		Bug.commTrace("Reading frame for request: " + requestId);
		return readObject(input);
	}

	/** Returns the request id of the last frame read. */
	public int getRequestId() {
		return requestId;
	}

	private void writeObject(Object object, DataOutputStream output) throws IOException, CommException {
		if (object == null) {
			output.writeUTF("null");
		} else if (object instanceof Vector) {
			Vector list = (Vector) object;
			output.writeUTF("java.util.Vector");
			output.writeInt(list.size());
			for (int i = 0; i < list.size(); i++) {
				writeObject(list.elementAt(i), output);
			}
		} else if (object instanceof Streamable) {
			output.writeUTF(object.getClass().getName());
			((Streamable) object).write(output, VERSION);
			if ((object instanceof CommandResult) && ((CommandResult) object).hasObjectResult()) {
				writeObject(((CommandResult) object).getObject(), output);
			}
		} else {
			throw new CommException("Cannot write object of class " + object.getClass().getName());
		}
	}

	private Object readObject(DataInputStream input) throws IOException, CommException {
		String className = input.readUTF();
		if (className.equals("null")) {
			return null;
		}
		if (className.equals("java.util.Vector")) {
			int size = input.readInt();
			Vector list = new Vector();
			for (int i = 0; i < size; i++) {
				list.addElement(readObject(input));
			}
			return list;
		}
		Object object;
		try {
			object = Class.forName(className).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new CommException("Cannot create object of class " + className + ": " + e);
		}
		((Streamable) object).read(input, VERSION);
		if ((object instanceof CommandResult) && ((CommandResult) object).hasObjectResult()) {
			((CommandResult) object).setObjectResult(readObject(input));
		}
		return object;
	}

}
