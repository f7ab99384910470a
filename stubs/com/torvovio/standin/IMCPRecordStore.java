// Stand-in for the IMCP server that can't be had: the records held in memory and the replies built from them.
package com.torvovio.standin;

import com.eltezo.asn.common.XDBOrder;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBOrderNulls;
import com.eltezo.asn.common.XDBOrderType;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XDate;
import com.eltezo.asn.common.XInt32Value;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XResultInfo;
import com.ibm.asn1.ASN1Type;
import com.torvovio.kernel.helper.SKBERHelper;
import com.torvovio.kernel.helper.SKLoggerHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Works on the model types by reflection: fields match by name, an optional field's "p" prefix
 * aside (piVender matches iVender), and a record's header fields count as its own. A list
 * condition plstX selects the records whose iX is in the list, an interval the records whose
 * value lies in it; a condition of another type (the parts of a Mix condition) applies to the
 * record or joined part of its own type. Ids come from one counter, so no two records share one.
 */
class IMCPRecordStore
{
	// m records, in the order they were created
	private final List<ASN1Type> m_Records = new LinkedList<ASN1Type>();

	// m next id
	private long m_iNextId = 1;

	// the server's own work for single commands, asked before the generic handling
	private final IMCPWork[] m_Works = {
		new IMCPUserWork(this),
		new IMCPPeopleWork(this),
		new IMCPCommonWork(this),
		new IMCPOrderWork(this),
		new IMCPExpressWork(this),
		new IMCPCircleWork(this),
		new IMCPLotteryWork(this),
		new IMCPPointsWork(this),
	};

	/** One row of the command table: the code, its kind, and the reply and inner types. */
	static final class Row
	{
		final short iCommand;
		final char kind;
		final Class<?> reply;
		final Class<?> inner;

		Row(short iCommand, char kind, Class<?> reply, Class<?> inner)
		{
			this.iCommand = iCommand;
			this.kind = kind;
			this.reply = reply;
			this.inner = inner;
		}
	}

	// answer one request; any failure gives the reply type's failure form
	synchronized ASN1Type answer(short iCommand, byte[] content)
	{
		Class<?> reply = XResultInfo.class;
		for(String line : IMCPCommandTable.ROWS)
		{
			String[] col = line.split(" ");
			if(Short.parseShort(col[0]) != iCommand)
				continue;
			ASN1Type request = null;
			try {
				reply = model(col[3]);
				request = SKBERHelper.decode((ASN1Type) model(col[2]).newInstance(), content);
				// A request that decodes but does not encode back to the same bytes is of
				// another row's type.
				if(request == null || !Arrays.equals(SKBERHelper.encode(request), content))
					continue;
				Row row = new Row(iCommand, col[1].charAt(0), reply, col.length > 4 ? model(col[4]) : null);
				ASN1Type answer = null;
				for(int i = 0; i < m_Works.length && answer == null; i++)
					answer = m_Works[i].answer(row, request);
				if(answer == null)
					answer = apply(row, request);
				for(IMCPWork work : m_Works)
					work.after(row, request, answer);
				return answer;
			} catch (Exception ex) {
				if(request != null)
				{
					SKLoggerHelper.error("stand-in could not apply command " + iCommand, ex);
					break;
				}
			}
		}
		return result(false, null, null, reply);
	}

	// apply: the generic handling of a row's kind
	ASN1Type apply(Row row, ASN1Type request) throws Exception
	{
		if(row.kind == 'c')
		{
			ASN1Type record = create(request, row.inner);
			return result(record != null, record, row.inner, row.reply);
		}
		if(row.kind == 'm')
		{
			List<ASN1Type> lst = modify(request);
			return result(!lst.isEmpty(), lst.isEmpty() ? null : lst.get(0), row.inner, row.reply);
		}
		if(row.kind == 'r')
			return result(remove(request), request, null, row.reply);
		return query(row, request);
	}

	// create: a Creation request (or a header-less one whose reply names a header) makes the
	// record of that type, its fields and its header's copied by name; the header's own id is
	// fresh and an unset creation time is now
	ASN1Type create(ASN1Type request, Class<?> inner) throws Exception
	{
		ASN1Type record = request;
		Class<?> type = null;
		String name = request.getClass().getName();
		if(name.endsWith("Creation"))
			type = find(name.substring(0, name.length() - 8));
		else if(field(request.getClass(), "header") == null && inner != null && inner.getName().endsWith("Hdr"))
		{
			type = find(inner.getName().substring(0, inner.getName().length() - 3));
			if(type == null)
				type = inner;
		}
		if(type != null)
		{
			record = (ASN1Type) type.newInstance();
			copy(request, record);
			Object header = get(record, "header");
			if(header != null)
				copy(request, header);
			fill(record, 0);
		}
		add(record);
		return record;
	}

	// add a record made by the server: its header's own id is fresh where it is unset or taken,
	// and an unset creation time is now
	void add(ASN1Type record) throws Exception
	{
		Object header = header(record);
		if(header != null)
		{
			Field own = ownId(header.getClass());
			if(own != null && (isZero(own.get(header)) || find(header, record.getClass()) != null))
				own.set(header, id(own.getType(), m_iNextId++));
		}
		Field time = field(record.getClass(), "iCTime");
		if(time != null && time.getType() == XDate.class && isZero(time.get(record)))
			time.set(record, now());
		m_Records.add(record);
	}

	// modify: the held records that the request's header names, or for a header-less request
	// those its id fields name, get the fields the request sets; a record that is held nowhere
	// is kept as it comes
	List<ASN1Type> modify(ASN1Type request) throws Exception
	{
		List<ASN1Type> lst = select(request);
		Object header = get(request, "header");
		for(ASN1Type record : lst)
			set(request, record);
		if(lst.isEmpty() && header != null && target(request.getClass()) == request.getClass())
		{
			m_Records.add(request);
			lst.add(request);
		}
		return lst;
	}

	// remove the held records that the request names
	boolean remove(ASN1Type request) throws Exception
	{
		List<ASN1Type> lst = select(request);
		m_Records.removeAll(lst);
		return !lst.isEmpty();
	}

	// select the held records that a modify or remove request names: by its header (or by the
	// request itself, when it is a header), else by the fields of the record type that its name
	// tells: its id fields where it has them (lstX: any of the list), else every field that the
	// type has by name, a field named XNew aside
	List<ASN1Type> select(ASN1Type request) throws Exception
	{
		Object header = header(request);
		List<ASN1Type> lst = new ArrayList<ASN1Type>();
		Class<?> type = header != null ? null : target(request.getClass());
		Map<String, Object> key = new LinkedHashMap<String, Object>();
		if(type != null)
		{
			Class<?> hdr = field(type, "header").getType();
			for(Field f : fields(request.getClass()))
			{
				Object v = f.get(request);
				String name = name(f);
				if(name.startsWith("lst") && v instanceof Vector)
					name = "i" + name.substring(3);
				Field g = name.equals("i" + type.getSimpleName()) ? ownId(hdr) : field(hdr, name);
				if(g != null && v != null)
					key.put(g.getName(), value(v));
			}
			for(Field f : key.isEmpty() ? fields(request.getClass()) : new Field[0])
				if(!name(f).endsWith("New") && f.get(request) != null && owner(type, name(f)) != null)
					key.put(name(f), value(f.get(request)));
		}
		for(ASN1Type record : m_Records)
		{
			Object h = header(record);
			if(header != null ? h != null && h.getClass() == header.getClass() 
					&& Arrays.equals(SKBERHelper.encode((ASN1Type) h), SKBERHelper.encode((ASN1Type) header))
					: type != null ? record.getClass() == type && !key.isEmpty() && has(record, key)
					: h != null && h != record && names(request, h))
				lst.add(record);
		}
		return lst;
	}

	// names: a request whose name tells no type names the records whose header ids it all
	// carries (ExpressDeliveration's iChild names an ExpressChild)
	private static boolean names(Object request, Object header) throws Exception
	{
		for(Field f : fields(header.getClass()))
		{
			Object v = get(request, f.getName(), true);
			if(v == null || !value(v).equals(value(f.get(header))))
				return false;
		}
		return true;
	}

	// header: a record's header, or the record when it is a header
	static Object header(Object record) throws Exception
	{
		Object header = get(record, "header");
		return header == null && record.getClass().getSimpleName().endsWith("Hdr") ? record : header;
	}

	// set: copies the request's set fields into the record by name, the header and the fields
	// that name the record aside; a field XNew sets X
	private void set(ASN1Type request, ASN1Type record) throws Exception
	{
		if(request == record)
			return;
		Object header = get(record, "header");
		for(Field f : fields(request.getClass()))
		{
			Object v = f.get(request);
			String name = name(f);
			if(name.endsWith("New") && name.length() > 3)
				name = name.substring(0, name.length() - 3);
			else if(header != null && field(header.getClass(), name) != null || name.equals("header")
					|| fieldNamed(request.getClass(), name + "New") != null)
				continue;
			Field g = null;
			for(Field h : fields(record.getClass()))
				if(name(h).equals(name))
					g = h;
			if(v == null || g == null)
				continue;
			if(g.getType().isInstance(v))
				g.set(record, v);
			else if(v instanceof ASN1Type && ASN1Type.class.isAssignableFrom(g.getType()))
				g.set(record, build(g.getType(), v));
		}
	}

	// query: the held records of the reply's element type (or of the reply's type) that the
	// condition selects, in the order its plstOrder asks for, paged by its pLimit; a count reply
	// counts them; an XResultInfo reply carries the first of the inner type
	@SuppressWarnings("unchecked")
	ASN1Type query(Row row, ASN1Type request) throws Exception
	{
		boolean isList = Vector.class.isAssignableFrom(row.reply);
		boolean isCount = row.reply == XInt32Value.class;
		Class<?> type = isList || row.reply == XResultInfo.class ? row.inner : row.reply;
		if(isCount)
			type = target(request.getClass());
		List<Object> lst = items(type, request, m_Records);
		if(isCount)
		{
			XInt32Value count = new XInt32Value();
			count.iValue = BigInteger.valueOf(lst.size());
			return count;
		}
		if(row.reply == XResultInfo.class)
			return result(!lst.isEmpty(), lst.isEmpty() ? null : (ASN1Type) lst.get(0), row.inner, row.reply);
		if(!isList)
			return (ASN1Type) (lst.isEmpty() ? build(row.reply, request) : lst.get(0));
		return list(row, lst, request, type);
	}

	// items: the items of type that the records the condition selects make
	List<Object> items(Class<?> type, Object condition, List<? extends ASN1Type> records) throws Exception
	{
		List<Object> lst = new ArrayList<Object>();
		for(ASN1Type record : type == null ? new ArrayList<ASN1Type>() : records)
		{
			Object item = convert(record, type);
			if(item != null && matches(condition, record, item))
				lst.add(item);
		}
		return lst;
	}

	// list: the row's reply list of the items, in the order the condition's plstOrder asks for
	// (column numbers as the type's Columns name them), paged by its pLimit
	@SuppressWarnings("unchecked")
	static ASN1Type list(Row row, List<?> lst, ASN1Type condition, Class<?> type) throws Exception
	{
		Vector<Object> list = (Vector<Object>) row.reply.newInstance();
		list.addAll(page(order(lst, condition, type), condition));
		return (ASN1Type) list;
	}

	// query in the order the condition names, else by that column (type 1 ascending, 2 descending)
	ASN1Type query(Row row, ASN1Type request, int iColumn, int iType) throws Exception
	{
		if(get(request, "plstOrder") == null)
		{
			XDBOrder order = new XDBOrder();
			order.iColumn = BigInteger.valueOf(iColumn);
			order.piType = new XDBOrderType(iType);
			request.getClass().getField("plstOrder").set(request, new XDBOrderList());
			((XDBOrderList) get(request, "plstOrder")).add(order);
		}
		return query(row, request);
	}

	// order: the list (in place, stably) in the order the condition's plstOrder asks for. Column
	// n is the item's value that the Columns enumeration of its type (an Ext's own, else its
	// record's) names with the value n; ascending, or descending with type 2; unset values as
	// piNulls says (1 first, 2 last), else last ascending and first descending.
	@SuppressWarnings({"unchecked", "rawtypes"})
	static <T> List<T> order(List<T> lst, ASN1Type condition, Class<?> type) throws Exception
	{
		final XDBOrderList orders = (XDBOrderList) get(condition, "plstOrder");
		Class<?> columns = columns(type);
		if(orders == null || columns == null)
			return lst;
		List<Object[]> keyed = new ArrayList<Object[]>();
		for(T item : lst)
		{
			Object[] keys = new Object[orders.size() + 1];
			for(int i = 0; i < orders.size(); i++)
			{
				String name = constant(columns, ((XDBOrder) orders.get(i)).iColumn.intValue());
				Object v = name == null ? null : column(item.getClass(), item, name, "");
				keys[i] = v == NONE ? null : v;
			}
			keys[orders.size()] = item;
			keyed.add(keys);
		}
		Collections.sort(keyed, new Comparator<Object[]>() {
			public int compare(Object[] a, Object[] b)
			{
				for(int i = 0; i < a.length - 1; i++)
				{
					XDBOrder order = (XDBOrder) orders.get(i);
					boolean isDesc = order.piType != null && order.piType.value == XDBOrderType.IDESC;
					boolean isNullFirst = order.piNulls != null ? order.piNulls.value == XDBOrderNulls.IFIRST : isDesc;
					Object x = a[i];
					Object y = b[i];
					int c = x == null || y == null ? (x == null ? 0 : 1) - (y == null ? 0 : 1) : x.getClass() == y.getClass() 
							? ((Comparable) x).compareTo(y) : x.toString().compareTo(y.toString());
					if(c != 0)
						return x == null || y == null ? (isNullFirst ? c : -c) : isDesc ? -c : c;
				}
				return 0;
			}
		});
		for(int i = 0; i < lst.size(); i++)
			lst.set(i, (T) keyed.get(i)[orders.size()]);
		return lst;
	}

	// columns: the Columns (or Conlumns) enumeration of a type, an Ext's own else its record's (or
	// the type, when it is one)
	private static Class<?> columns(Class<?> type)
	{
		if(type.getName().matches(".*Con?lumns"))
			return type;
		Class<?> columns = find(type.getName() + "Columns");
		columns = columns != null ? columns : find(type.getName() + "Conlumns");
		return columns == null && isExt(type) ? columns(fields(type)[0].getType()) : columns;
	}

	// is ext: a type whose first field is a record, and that has no header itself
	static boolean isExt(Class<?> type)
	{
		Field[] fs = fields(type);
		return field(type, "header") == null && fs.length > 0 && field(fs[0].getType(), "header") != null;
	}

	// constant: the name of the enumeration's constant of that value, or null
	private static String constant(Class<?> columns, int iColumn) throws Exception
	{
		for(Field f : columns.getFields())
			if(f.getType() == int.class && Modifier.isStatic(f.getModifiers()) && f.getInt(null) == iColumn)
				return f.getName();
		return null;
	}

	// the value of no column
	private static final Object NONE = new Object();

	// column: the comparable value that a Columns constant names in o (of that type, or null), or
	// NONE. A constant is "I", the prefix and a field's name upper-cased, its type prefix aside
	// (iCTime, piETime, strRemark: ICTIME, IETIME, IREMARK); a header's or a compound field's
	// (pLocation's) fields count as the record's; a joined part's are prefixed by its name
	// (ISTORENAME), and its header's own id goes by its type's name too (IUSERUSER); an Ext's
	// first field is its record.
	private static Object column(Class<?> type, Object o, String name, String prefix) throws Exception
	{
		Field header = field(type, "header");
		Field own = header == null ? null : ownId(header.getType());
		if(own != null && name.equals("I" + prefix + type.getSimpleName().toUpperCase()))
			return o == null ? null : value(own.get(header.get(o)));
		Field[] fs = fields(type);
		for(int i = 0; i < fs.length; i++)
		{
			Class<?> t = fs[i].getType();
			Object v = o == null ? null : fs[i].get(o);
			String n = name(fs[i]);
			if(t == BigInteger.class || t == byte[].class || t == String.class || field(t, "iLValue") != null 
					|| fields(t).length == 1 && field(t, "value") != null)
			{
				if(name.equals("I" + prefix + n.replaceFirst("^[a-z]*", "").toUpperCase()))
					return v == null ? null : value(v);
			}
			else if(!Vector.class.isAssignableFrom(t))
			{
				boolean isPart = (field(t, "header") != null || isExt(t)) && !(i == 0 && isExt(type));
				Object w = column(t, v, name, isPart ? prefix + n.toUpperCase() : prefix);
				if(w != NONE)
					return w;
			}
		}
		return NONE;
	}

	// page: the part of the list that the condition's pLimit asks for; the app counts offsets
	// from 1
	static <T> List<T> page(List<T> lst, ASN1Type condition) throws Exception
	{
		Object limit = get(condition, "pLimit");
		if(!(limit instanceof XDBRowLimit))
			return lst;
		XDBRowLimit rows = (XDBRowLimit) limit;
		int iFrom = Math.min(lst.size(), Math.max(0, 
				rows.piOffset == null ? 0 : rows.piOffset.intValue() - 1));
		int iTo = rows.iMaxRows == null ? lst.size() : 
				Math.min(lst.size(), iFrom + Math.max(0, rows.iMaxRows.intValue()));
		return lst.subList(iFrom, iTo);
	}

	// result: XResultInfo, iCode 0 with the record's header (or the value the app reads from it)
	// in pValue, or non-zero with a text; another reply type is built from the record
	@SuppressWarnings("unchecked")
	ASN1Type result(boolean isApplied, ASN1Type record, Class<?> inner, Class<?> reply)
	{
		XResultInfo result = failure("request not decoded or applied");
		try {
			if(reply != XResultInfo.class)
				return (ASN1Type) build(reply, isApplied ? record : null);
			if(!isApplied)
				return result;
			Object header = get(record, "header");
			Object value = header;
			if(inner != null && inner.isInstance(record))
				value = record;
			else if(inner != null && !inner.isInstance(header))
			{
				value = build(inner, record);
				// Ids go back in the form asked for: a header field of that type, or a list of it.
				for(Field f : header == null ? new Field[0] : fields(header.getClass()))
				{
					Object id = f.get(header);
					if(inner.isInstance(id))
						value = id;
					else if(value instanceof Vector && id instanceof ASN1Type && ((Vector<?>) value).isEmpty())
						((Vector<Object>) value).add(id);
				}
			}
			return success(value == null ? null : (ASN1Type) value);
		} catch (Exception ex) {
		}
		return result;
	}

	// success: XResultInfo, iCode 0 with the value in pValue
	static XResultInfo success(ASN1Type value)
	{
		XResultInfo result = new XResultInfo();
		result.iCode = BigInteger.ZERO;
		result.pValue = value == null ? null : SKBERHelper.encode(value);
		return result;
	}

	// failure: XResultInfo, iCode 1 with the text in pValue
	static XResultInfo failure(String text)
	{
		return failure(1, text);
	}

	// failure: XResultInfo with the server's error code and the text in pValue
	static XResultInfo failure(int iCode, String text)
	{
		XResultInfo result = new XResultInfo();
		result.iCode = BigInteger.valueOf(iCode);
		result.pValue = text.getBytes(StandardCharsets.UTF_8);
		return result;
	}

	// convert a held record to type, or null when it is not one of that type's records: an Ext
	// type's first field holds the record, and its other parts are joined from held records
	Object convert(ASN1Type record, Class<?> type) throws Exception
	{
		if(type.isInstance(record))
			return record;
		Field[] fs = fields(type);
		if(fs.length > 0 && fs[0].getType() == record.getClass())
			return ext(type, record);
		Object header = get(record, "header");
		Field f = field(type, "header");
		return header != null && f != null && f.getType() == header.getClass() ? build(type, record) : null;
	}

	// ext: an Ext of the record, each part that is a record (or an Ext of one) the held one that
	// the record's ids name, each list part the held records that carry the record's header ids
	@SuppressWarnings("unchecked")
	Object ext(Class<?> type, ASN1Type record) throws Exception
	{
		Object item = type.newInstance();
		Field[] fs = fields(type);
		fs[0].set(item, record);
		List<Object> parts = new ArrayList<Object>();
		parts.add(record);
		for(int i = 1; i < fs.length; i++)
		{
			Class<?> t = fs[i].getType();
			Class<?> base = t;
			if(Vector.class.isAssignableFrom(t))
			{
				Class<?> element = find(t.getName().substring(0, t.getName().length() - 4));
				Object header = get(record, "header");
				Vector<Object> list = (Vector<Object>) t.newInstance();
				for(ASN1Type held : element == null || header == null ? new ArrayList<ASN1Type>() : m_Records)
					if(held.getClass() == element && has(held, key(header)))
						list.add(held);
				fs[i].set(item, list);
				continue;
			}
			if(field(t, "header") == null && fields(t).length > 0 && field(fields(t)[0].getType(), "header") != null)
				base = fields(t)[0].getType();
			if(field(base, "header") == null)
				continue;
			ASN1Type part = join(parts, name(fs[i]), base, !name(fs[i]).equals(fs[i].getName()));
			if(part != null)
			{
				fs[i].set(item, base == t ? part : ext(t, part));
				parts.add(part);
			}
		}
		return fill(item, 0);
	}

	// join: the held record of type that a part named so is: its own id from the field iName
	// of the record or of the parts joined before it, else from the record's field of its own
	// id's name, else (for a part that is not optional) the record's own id; its other header
	// ids, where the record or the parts have them. A record is no part of itself (an unset
	// pRefDoc stays unset).
	private ASN1Type join(List<Object> parts, String name, Class<?> type, boolean isOptional) throws Exception
	{
		Class<?> hdr = field(type, "header").getType();
		Field own = ownId(hdr);
		if(own == null)
			return null;
		Map<String, Object> key = new LinkedHashMap<String, Object>();
		String alias = "i" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
		Object id = lookup(parts, alias);
		if(id == null)
			id = lookup(parts.subList(0, 1), own.getName());
		if(id == null && !isOptional)
		{
			Object header = get(parts.get(0), "header");
			Field f = header == null ? null : ownId(header.getClass());
			id = f == null ? null : f.get(header);
		}
		if(id == null)
			return null;
		key.put(own.getName(), value(id));
		for(Field f : fields(hdr))
		{
			Object v = f.getName().equals(own.getName()) ? null : lookup(parts, f.getName());
			if(v != null)
				key.put(f.getName(), value(v));
		}
		for(ASN1Type record : m_Records)
			if(record.getClass() == type && record != parts.get(0) && has(record, key))
				return record;
		return null;
	}

	// lookup: the first set value of a field of that name in the parts or their headers
	private static Object lookup(List<Object> parts, String name) throws Exception
	{
		for(Object part : parts)
		{
			for(Object owner : new Object[] {part, get(part, "header")})
			{
				for(Field f : owner == null ? new Field[0] : fields(owner.getClass()))
					if(name(f).equals(name) && f.get(owner) != null)
						return f.get(owner);
			}
		}
		return null;
	}

	// key: the header's fields by name, their values comparable
	private static Map<String, Object> key(Object header) throws Exception
	{
		Map<String, Object> key = new LinkedHashMap<String, Object>();
		for(Field f : fields(header.getClass()))
			if(f.get(header) != null)
				key.put(f.getName(), value(f.get(header)));
		return key;
	}

	// has: the record (or its header) holds each value of the key under its name
	static boolean has(Object record, Map<String, Object> key) throws Exception
	{
		for(Map.Entry<String, Object> e : key.entrySet())
		{
			Object owner = owner(record, e.getKey());
			if(owner == null)
				return false;
			Object v = get(owner, e.getKey(), true);
			if(v == null || !(e.getValue() instanceof List ? ((List<?>) e.getValue()).contains(value(v)) 
					: value(v).equals(e.getValue())))
				return false;
		}
		return true;
	}

	// the held record of type that a header (or a record) names
	ASN1Type find(Object key, Class<?> type) throws Exception
	{
		Object header = get(key, "header");
		Map<String, Object> map = key(header != null ? header : key);
		for(ASN1Type record : m_Records)
			if(record.getClass() == type && has(record, map))
				return record;
		return null;
	}

	// held: the held record of type whose header's own id is that one, or null
	<T> T held(Class<T> type, Object id) throws Exception
	{
		Object header = field(type, "header").getType().newInstance();
		ownId(header.getClass()).set(header, id);
		return type.cast(find(header, type));
	}

	// all: the held records of a type, live
	@SuppressWarnings("unchecked")
	<T> List<T> all(Class<T> type)
	{
		List<T> lst = new ArrayList<T>();
		for(ASN1Type record : m_Records)
			if(record.getClass() == type)
				lst.add((T) record);
		return lst;
	}

	// hold: keeps a record as it is, its ids as given
	void hold(ASN1Type record)
	{
		m_Records.add(record);
	}

	// drop: removes one held record
	void drop(ASN1Type record)
	{
		m_Records.remove(record);
	}

	// matches: every set field of the condition holds for the record or the item built from it.
	// A field is judged on the first of the record and the item's parts whose type has it by
	// name (a part that is not joined holds nothing); a field that none has is no condition here.
	boolean matches(Object condition, ASN1Type record, Object item) throws Exception
	{
		List<Class<?>> types = new ArrayList<Class<?>>();
		List<Object> owners = new ArrayList<Object>();
		types.add(record.getClass());
		owners.add(record);
		Field[] parts = item == record ? new Field[0] : fields(item.getClass());
		for(int i = 1; i < parts.length; i++)
		{
			Class<?> t = parts[i].getType();
			Object part = parts[i].get(item);
			if(field(t, "header") == null && fields(t).length > 0 && field(fields(t)[0].getType(), "header") != null)
			{
				part = part == null ? null : fields(t)[0].get(part);
				t = fields(t)[0].getType();
			}
			if(field(t, "header") != null && !Vector.class.isAssignableFrom(t))
			{
				types.add(t);
				owners.add(part);
			}
		}
		for(Field f : fields(condition.getClass()))
		{
			Object v = f.get(condition);
			if(v == null || v instanceof XDBRowLimit || v instanceof XDBOrderList)
				continue;
			if(v.getClass().getSimpleName().contains("Condition"))
			{
				// A part's own condition applies to the record or part of its type.
				int i = types.indexOf(target(v.getClass()));
				if(i >= 0 && (owners.get(i) == null || !matches(v, (ASN1Type) owners.get(i), owners.get(i))))
					return false;
				continue;
			}
			String name = name(f);
			boolean isList = name.startsWith("lst") && v instanceof Vector;
			if(isList)
				name = "i" + name.substring(3);
			for(int i = 0; i < types.size(); i++)
			{
				String n = name;
				Field header = field(types.get(i), "header");
				Object slot = owner(types.get(i), n);
				if(slot == null && header != null && n.equals("i" + types.get(i).getSimpleName()))
				{
					// piUser of a condition names a User record's own id
					slot = header.getType();
					n = ownId(header.getType()).getName();
				}
				if(slot == null)
					continue;
				Object owner = owners.get(i);
				if(owner != null && slot != types.get(i))
					owner = get(owner, "header");
				if(!holds(v, owner == null ? null : get(owner, n, true), isList))
					return false;
				break;
			}
		}
		return true;
	}

	// holds: the condition's value v holds for the record's value w
	private static boolean holds(Object v, Object w, boolean isList) throws Exception
	{
		Object choice = get(v, "choiceId");
		if(choice != null)
		{
			// XInt64Ex and the like: null (or, with isNull false, set), or a value
			if(((Integer) choice).intValue() == v.getClass().getField("ISNULL_CID").getInt(null))
				return Boolean.TRUE.equals(get(v, "isNull")) == (w == null);
			v = get(v, "iValue") != null ? get(v, "iValue") : get(v, "strValue");
		}
		// an empty list is no condition
		if(isList && ((Vector<?>) v).isEmpty())
			return true;
		if(w == null)
			return false;
		if(isList)
		{
			for(Object element : (Vector<?>) v)
				if(value(element).equals(value(w)))
					return true;
			return false;
		}
		if(v.getClass().getSimpleName().startsWith("XInterval"))
		{
			Object min = get(v, "piMin");
			Object max = get(v, "piMax");
			BigInteger n = (BigInteger) value(w);
			return (min == null || n.compareTo((BigInteger) value(min)) >= 0) 
					&& (max == null || n.compareTo((BigInteger) value(max)) <= 0);
		}
		return value(v).equals(value(w));
	}

	// value: a comparable form: numbers (XInt64, XDate, enumerations) as BigInteger, texts as
	// String, other types as their encoding
	static Object value(Object o) throws Exception
	{
		if(o instanceof Vector)
		{
			List<Object> lst = new ArrayList<Object>();
			for(Object element : (Vector<?>) o)
				lst.add(value(element));
			return lst;
		}
		if(o instanceof BigInteger)
			return o;
		if(o instanceof Integer)
			return BigInteger.valueOf(((Integer) o).intValue());
		if(o instanceof byte[])
			return new String((byte[]) o, StandardCharsets.UTF_8);
		if(o instanceof String)
			return o;
		Field h = field(o.getClass(), "iHValue");
		Field l = field(o.getClass(), "iLValue");
		if(h != null && l != null)
			return BigInteger.valueOf(toLong(o));
		Field[] fs = fields(o.getClass());
		if(fs.length == 1 && fs[0].getName().equals("value") && fs[0].getType() == int.class)
			return BigInteger.valueOf(fs[0].getInt(o));
		if(fs.length == 1 && fs[0].getName().equals("iValue"))
			return value(fs[0].get(o));
		return Arrays.toString(SKBERHelper.encode((ASN1Type) o));
	}

	// same: two values are one
	static boolean same(Object a, Object b) throws Exception
	{
		return a != null && b != null && value(a).equals(value(b));
	}

	// to long: an XInt64 or XDate, high half first, or a BigInteger
	static long toLong(Object o) throws Exception
	{
		if(o instanceof BigInteger)
			return ((BigInteger) o).longValue();
		long h = ((BigInteger) get(o, "iHValue")).intValue();
		long l = ((BigInteger) get(o, "iLValue")).intValue();
		return (h << 32) | (l & 0xFFFFFFFFL);
	}

	// x int64 of a long
	static XInt64 xint64(long v)
	{
		XInt64 x = new XInt64();
		x.iHValue = BigInteger.valueOf((int) (v >> 32));
		x.iLValue = BigInteger.valueOf((int) v);
		return x;
	}

	// now, in whole seconds as the app keeps times
	static XDate now()
	{
		return xdate(System.currentTimeMillis() / 1000);
	}

	// x date of seconds
	static XDate xdate(long v)
	{
		XDate x = new XDate();
		x.iHValue = BigInteger.valueOf((int) (v >> 32));
		x.iLValue = BigInteger.valueOf((int) v);
		return x;
	}

	// id: a fresh id in a field's type
	private static Object id(Class<?> type, long v)
	{
		return type == XInt64.class ? xint64(v) : BigInteger.valueOf(v);
	}

	// next id
	long nextId()
	{
		return m_iNextId++;
	}

	// own id: a header's last number field, the id of its own record (the others name parents)
	static Field ownId(Class<?> header)
	{
		Field own = null;
		for(Field f : fields(header))
			if(f.getType() == BigInteger.class || f.getType() == XInt64.class)
				own = f;
		return own;
	}

	// target: the record type a request type names: the longest leading part of its name that
	// names a model type with a header
	static Class<?> target(Class<?> request)
	{
		String name = request.getName();
		for(int i = name.length(); i > name.lastIndexOf('.'); i--)
		{
			if(i < name.length() && !Character.isUpperCase(name.charAt(i)))
				continue;
			Class<?> type = find(name.substring(0, i));
			if(type != null && field(type, "header") != null)
				return type;
		}
		return null;
	}

	// find a model class by name, or null
	static Class<?> find(String name)
	{
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			return null;
		}
	}

	// owner: the record, or its header, when it has a field of that name; else null
	static Object owner(Object record, String name) throws Exception
	{
		if(record instanceof Class)
		{
			Class<?> type = (Class<?>) record;
			Field header = field(type, "header");
			return fieldNamed(type, name) != null ? type : 
				header != null && fieldNamed(header.getType(), name) != null ? header.getType() : null;
		}
		if(fieldNamed(record.getClass(), name) != null)
			return record;
		Object header = get(record, "header");
		return header != null && fieldNamed(header.getClass(), name) != null ? header : null;
	}

	// a field whose name is that one, its "p" prefix aside
	private static Field fieldNamed(Class<?> type, String name)
	{
		for(Field f : fields(type))
			if(name(f).equals(name))
				return f;
		return null;
	}

	// build an instance of type from the source's same-named fields, the rest set so it encodes
	Object build(Class<?> type, Object source) throws Exception
	{
		Object target = type.newInstance();
		if(source != null)
			copy(source, target);
		return fill(target, 0);
	}

	// copy the source's set fields into the target's same-named ones
	void copy(Object source, Object target) throws Exception
	{
		for(Field f : fields(target.getClass()))
		{
			Field g = fieldNamed(source.getClass(), name(f));
			Object v = g == null ? null : g.get(source);
			if(v == null)
				continue;
			if(f.getType().isInstance(v))
				f.set(target, v);
			else if(v instanceof ASN1Type && ASN1Type.class.isAssignableFrom(f.getType()) 
					&& !Vector.class.isAssignableFrom(f.getType()))
				f.set(target, build(f.getType(), v));
		}
	}

	// fill: sets every empty required field, and picks the first alternative of an unset CHOICE
	Object fill(Object o, int iDepth) throws Exception
	{
		if(o == null || iDepth > 8)
			return o;
		for(Object item : o instanceof Vector ? (Vector<?>) o : new Vector<Object>())
			fill(item, iDepth + 1);
		for(Field f : fields(o.getClass()))
		{
			Object v = f.get(o);
			Class<?> t = f.getType();
			if(v == null && !name(f).equals(f.getName()))
				continue;
			if(v == null && t == BigInteger.class)
				v = BigInteger.ZERO;
			else if(v == null && t == byte[].class)
				v = new byte[0];
			else if(v == null && t == String.class)
				v = "";
			else if(v == null && ASN1Type.class.isAssignableFrom(t) && !t.isInterface())
				v = t.newInstance();
			else if("choiceId".equals(f.getName()) && Integer.valueOf(0).equals(v))
			{
				for(Field c : o.getClass().getFields())
					if(c.getName().endsWith("_CID") && Modifier.isStatic(c.getModifiers()))
					{
						v = c.get(null);
						break;
					}
			}
			f.set(o, v);
			if(v instanceof ASN1Type)
				fill(v, iDepth + 1);
		}
		return o;
	}

	// is zero: no number in it is set
	static boolean isZero(Object o) throws Exception
	{
		if(o == null || o instanceof BigInteger)
			return o == null || ((BigInteger) o).signum() == 0;
		for(Field f : fields(o.getClass()))
		{
			Object v = f.get(o);
			if(v instanceof BigInteger ? ((BigInteger) v).signum() != 0 : 
					v instanceof ASN1Type && !(v instanceof Vector) && !isZero(v))
				return false;
		}
		return true;
	}

	// the optional-field prefix aside: piVender and iVender are one name
	static String name(Field f)
	{
		String name = f.getName();
		if(!name.matches("p(i|str|lst|b)?[A-Z].*"))
			return name;
		// pLocation and location are one name too
		return Character.toLowerCase(name.charAt(1)) + name.substring(2);
	}

	// public instance fields
	static Field[] fields(Class<?> type)
	{
		List<Field> lst = new ArrayList<Field>();
		for(Field f : type.getFields())
			if(!Modifier.isStatic(f.getModifiers()))
				lst.add(f);
		return lst.toArray(new Field[0]);
	}

	// field
	static Field field(Class<?> type, String name)
	{
		for(Field f : fields(type))
			if(f.getName().equals(name))
				return f;
		return null;
	}

	// get a field's value, or null when there is no such field
	static Object get(Object o, String name) throws Exception
	{
		return get(o, name, false);
	}

	// get a field's value by its name, or with isNamed by its name with the "p" prefix aside
	static Object get(Object o, String name, boolean isNamed) throws Exception
	{
		Field f = o == null ? null : isNamed ? fieldNamed(o.getClass(), name) : field(o.getClass(), name);
		return f == null ? null : f.get(o);
	}

	// model
	static Class<?> model(String name) throws ClassNotFoundException
	{
		return Class.forName("com.eltezo.asn." + name);
	}
}
