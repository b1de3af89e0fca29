// Stand-in backend server (stubs/server): a tiny JSON reader and writer, so that the server needs no
// library and runs on a plain JDK. Objects are LinkedHashMaps, arrays ArrayLists, numbers Long or Double.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Json {
	private final String s;
	private int i;

	private Json(String s) {
		this.s = s;
	}

	static Object parse(String text) {
		Json j = new Json(text);
		Object value = j.value();
		j.space();
		if (j.i != j.s.length())
			throw new IllegalArgumentException("trailing text at " + j.i);
		return value;
	}

	private void space() {
		while (i < s.length() && Character.isWhitespace(s.charAt(i)))
			i++;
	}

	private Object value() {
		space();
		if (i >= s.length())
			throw new IllegalArgumentException("unexpected end");
		char c = s.charAt(i);
		if (c == '{') {
			Map<String, Object> map = new LinkedHashMap<>();
			i++;
			space();
			if (s.charAt(i) == '}') {
				i++;
				return map;
			}
			while (true) {
				space();
				String key = string();
				space();
				expect(':');
				map.put(key, value());
				space();
				if (s.charAt(i++) == '}')
					return map;
				if (s.charAt(i - 1) != ',')
					throw new IllegalArgumentException("bad object at " + i);
			}
		}
		if (c == '[') {
			List<Object> list = new ArrayList<>();
			i++;
			space();
			if (s.charAt(i) == ']') {
				i++;
				return list;
			}
			while (true) {
				list.add(value());
				space();
				if (s.charAt(i++) == ']')
					return list;
				if (s.charAt(i - 1) != ',')
					throw new IllegalArgumentException("bad array at " + i);
			}
		}
		if (c == '"')
			return string();
		if (s.startsWith("true", i)) {
			i += 4;
			return Boolean.TRUE;
		}
		if (s.startsWith("false", i)) {
			i += 5;
			return Boolean.FALSE;
		}
		if (s.startsWith("null", i)) {
			i += 4;
			return null;
		}
		int start = i;
		// A number is any run of these characters, so +5 or 007 is read as a Long; standard JSON
		// allows no leading plus sign and no leading zeros.
		while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0)
			i++;
		String num = s.substring(start, i);
		if (num.isEmpty())
			throw new IllegalArgumentException("bad value at " + start);
		if (num.contains(".") || num.contains("e") || num.contains("E"))
			return Double.valueOf(num);
		return Long.valueOf(num);
	}

	private void expect(char c) {
		if (s.charAt(i++) != c)
			throw new IllegalArgumentException("expected " + c + " at " + (i - 1));
	}

	private String string() {
		expect('"');
		StringBuilder b = new StringBuilder();
		while (true) {
			char c = s.charAt(i++);
			if (c == '"')
				return b.toString();
			if (c != '\\') {
				b.append(c);
				continue;
			}
			char e = s.charAt(i++);
			switch (e) {
				case 'n': b.append('\n'); break;
				case 'r': b.append('\r'); break;
				case 't': b.append('\t'); break;
				case 'b': b.append('\b'); break;
				case 'f': b.append('\f'); break;
				case 'u':
					b.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
					i += 4;
					break;
				// Any other character after a backslash is kept as it stands, so a backslash
				// before x gives x; standard JSON allows only the escapes quote, backslash, slash,
				// b, f, n, r, t and u, and rejects the rest.
				default: b.append(e);
			}
		}
	}

	/** Writes a value as JSON text; every character outside ASCII is written as a \\u escape. */
	static String write(Object value) {
		StringBuilder b = new StringBuilder();
		write(b, value);
		return b.toString();
	}

	private static void write(StringBuilder b, Object v) {
		if (v == null) {
			b.append("null");
		} else if (v instanceof Map) {
			b.append('{');
			boolean first = true;
			for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
				if (!first)
					b.append(',');
				first = false;
				write(b, String.valueOf(e.getKey()));
				b.append(':');
				write(b, e.getValue());
			}
			b.append('}');
		} else if (v instanceof List) {
			b.append('[');
			boolean first = true;
			for (Object o : (List<?>) v) {
				if (!first)
					b.append(',');
				first = false;
				write(b, o);
			}
			b.append(']');
		} else if (v instanceof Number || v instanceof Boolean) {
			b.append(v);
		} else {
			String s = v.toString();
			b.append('"');
			for (int k = 0; k < s.length(); k++) {
				char c = s.charAt(k);
				if (c == '"' || c == '\\')
					b.append('\\').append(c);
				else if (c < 0x20 || c > 0x7e)
					b.append(String.format("\\u%04x", (int) c));
				else
					b.append(c);
			}
			b.append('"');
		}
	}
}
