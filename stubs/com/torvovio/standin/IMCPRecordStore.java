// Stand-in for the IMCP server that can't be had: the records held in memory and the replies built from them.
package com.torvovio.standin;

import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XResultInfo;
import com.ibm.asn1.ASN1Type;
import com.torvovio.kernel.helper.SKBERHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

/**
 * Works on the model types by reflection: fields match by name, an optional field's "p" prefix
 * aside (piVender matches iVender), and a record's header fields count as its own.
 */
class IMCPRecordStore
{
	// m records, in the order they were created
	private final List<ASN1Type> m_Records = new LinkedList<ASN1Type>();

	// m next id
	private long m_iNextId = 1;

	// answer one request; any failure gives the reply type's failure form
	synchronized ASN1Type answer(short iCommand, byte[] content)
	{
		Class<?> reply = XResultInfo.class;
		for(String row : IMCPCommandTable.ROWS)
		{
			String[] col = row.split(" ");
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
				return apply(col[1].charAt(0), request, reply, col.length > 4 ? model(col[4]) : null);
			} catch (Exception ex) {
				if(request != null)
					break;
			}
		}
		return result(false, null, null, reply);
	}

	// apply
	private ASN1Type apply(char kind, ASN1Type request, Class<?> reply, Class<?> inner) throws Exception
	{
		ASN1Type record = request;
		boolean isApplied = true;
		if(kind == 'c')
			record = create(request);
		else if(kind == 'm')
			record = modify(request);
		else if(kind == 'r')
			isApplied = remove(request);
		else if(reply != XResultInfo.class)
			return query(request, reply, inner);
		return result(isApplied && record != null, record, inner, reply);
	}

	// create: a Creation request makes the record that it names, when the model has that type
	private ASN1Type create(ASN1Type request) throws Exception
	{
		ASN1Type record = request;
		String name = request.getClass().getName();
		if(name.endsWith("Creation"))
		{
			try {
				record = (ASN1Type) build(Class.forName(name.substring(0, name.length() - 8)), request);
			} catch (ClassNotFoundException ex) {
			}
		}
		Object header = get(record, "header");
		if(header != null && (isZero(header) || find(header, record.getClass()) != null))
			assignIds(header, false);
		m_Records.add(record);
		return record;
	}

	// modify: copies into the held records that the request's header (or the request) names;
	// a record that is held nowhere is kept as it comes
	private ASN1Type modify(ASN1Type request) throws Exception
	{
		Object header = get(request, "header");
		boolean isFound = false;
		for(ListIterator<ASN1Type> it = m_Records.listIterator(); it.hasNext(); )
		{
			ASN1Type record = it.next();
			if(!matches(header != null ? header : request, record, true))
				continue;
			isFound = true;
			if(record.getClass() == request.getClass())
				it.set(request);
			else copy(request, record);
		}
		if(!isFound && header != null)
			m_Records.add(request);
		return isFound || header != null ? request : null;
	}

	// remove
	private boolean remove(ASN1Type request) throws Exception
	{
		Object header = get(request, "header");
		boolean isRemoved = false;
		for(Iterator<ASN1Type> it = m_Records.iterator(); it.hasNext(); )
		{
			if(matches(header != null ? header : request, it.next(), true))
			{
				it.remove();
				isRemoved = true;
			}
		}
		return isRemoved;
	}

	// query: the held records of the reply's element type (or of the reply's type) that agree
	// with the request's fields, paged by its pLimit
	@SuppressWarnings("unchecked")
	private ASN1Type query(ASN1Type request, Class<?> reply, Class<?> inner) throws Exception
	{
		boolean isList = Vector.class.isAssignableFrom(reply);
		List<Object> lst = new ArrayList<Object>();
		for(ASN1Type record : m_Records)
		{
			Object item = convert(record, isList ? inner : reply);
			if(item != null && matches(request, record, false))
				lst.add(item);
		}
		if(!isList)
			return (ASN1Type) (lst.isEmpty() ? build(reply, request) : lst.get(0));
		Object limit = get(request, "pLimit");
		if(limit instanceof XDBRowLimit)
		{
			// The app counts offsets from 1.
			XDBRowLimit rows = (XDBRowLimit) limit;
			int iFrom = Math.min(lst.size(), Math.max(0, 
					rows.piOffset == null ? 0 : rows.piOffset.intValue() - 1));
			int iTo = rows.iMaxRows == null ? lst.size() : 
					Math.min(lst.size(), iFrom + Math.max(0, rows.iMaxRows.intValue()));
			lst = lst.subList(iFrom, iTo);
		}
		Vector<Object> list = (Vector<Object>) reply.newInstance();
		list.addAll(lst);
		return (ASN1Type) list;
	}

	// result: XResultInfo, iCode 0 with the record's header (or the value the app reads from it)
	// in pValue, or non-zero with a text; another reply type is built from the record
	@SuppressWarnings("unchecked")
	private ASN1Type result(boolean isApplied, ASN1Type record, Class<?> inner, Class<?> reply)
	{
		XResultInfo result = new XResultInfo();
		result.iCode = BigInteger.ONE;
		result.pValue = "request not decoded or applied".getBytes();
		try {
			if(reply != XResultInfo.class)
				return (ASN1Type) build(reply, isApplied ? record : null);
			if(!isApplied)
				return result;
			Object header = get(record, "header");
			Object value = header;
			if(inner != null && !inner.isInstance(header))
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
			result.pValue = value == null ? null : SKBERHelper.encode((ASN1Type) value);
			result.iCode = BigInteger.ZERO;
		} catch (Exception ex) {
		}
		return result;
	}

	// convert a held record to type, or null when it is not one of that type's records
	private Object convert(ASN1Type record, Class<?> type) throws Exception
	{
		if(type.isInstance(record))
			return record;
		Field[] fs = fields(type);
		if(fs.length > 0 && fs[0].getType() == record.getClass())
		{
			// An Ext type's first field holds the record itself.
			Object item = type.newInstance();
			fs[0].set(item, record);
			return fill(item, 0);
		}
		Object header = get(record, "header");
		Field f = field(type, "header");
		return header != null && f != null && f.getType() == header.getClass() ? build(type, record) : null;
	}

	// find the held record of type that key names
	private ASN1Type find(Object key, Class<?> type) throws Exception
	{
		for(ASN1Type record : m_Records)
			if(record.getClass() == type && matches(key, record, true))
				return record;
		return null;
	}

	// matches: every set field of key that the record has by name holds the same value; with
	// isNamed, at least one must
	private boolean matches(Object key, ASN1Type record, boolean isNamed) throws Exception
	{
		Object header = get(record, "header");
		// A header names only the records whose header (or which) is of its type.
		if(isNamed && key.getClass().getSimpleName().endsWith("Hdr") 
				&& key.getClass() != (header != null ? header : record).getClass())
			return false;
		int iSame = 0;
		for(Field f : fields(key.getClass()))
		{
			Object v = f.get(key);
			for(Object owner : v == null ? new Object[0] : new Object[] {record, header})
			{
				for(Field g : owner == null ? new Field[0] : fields(owner.getClass()))
				{
					Object w = g.get(owner);
					// piUser of a condition names a User record's header iId
					boolean isOwnId = owner == header && g.getName().equals("iId") 
							&& name(f).equals("i" + record.getClass().getSimpleName());
					// a text condition matches the record's text whether bytes or a String
					if(v instanceof byte[] && w instanceof String)
						w = ((String) w).getBytes();
					if(w == null || v.getClass() != w.getClass() || !(isOwnId || name(f).equals(name(g))))
						continue;
					if(!(v instanceof ASN1Type ? Arrays.equals(SKBERHelper.encode((ASN1Type) v), 
							SKBERHelper.encode((ASN1Type) w)) : v instanceof byte[] ? 
							Arrays.equals((byte[]) v, (byte[]) w) : v.equals(w)))
						return false;
					iSame++;
				}
			}
		}
		return !isNamed || iSame > 0;
	}

	// build an instance of type from the source's same-named fields, the rest set so it encodes
	private Object build(Class<?> type, Object source) throws Exception
	{
		Object target = type.newInstance();
		if(source != null)
			copy(source, target);
		return fill(target, 0);
	}

	// copy the source's set fields into the target's same-named ones
	private void copy(Object source, Object target) throws Exception
	{
		for(Field f : fields(target.getClass()))
		{
			Field g = null;
			for(Field h : fields(source.getClass()))
				if(name(h).equals(name(f)))
					g = h;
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
	private Object fill(Object o, int iDepth) throws Exception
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
	private boolean isZero(Object o) throws Exception
	{
		for(Field f : fields(o.getClass()))
		{
			Object v = f.get(o);
			if(v instanceof BigInteger ? ((BigInteger) v).signum() != 0 : 
					v instanceof ASN1Type && !(v instanceof Vector) && !isZero(v))
				return false;
		}
		return true;
	}

	// assign ids to a header's unset numbers: one to each unset integer, and one to each unset
	// part, in its last integer (the low half of an XInt64)
	private void assignIds(Object header, boolean isPart) throws Exception
	{
		Field last = null;
		for(Field f : fields(header.getClass()))
		{
			Object v = f.get(header);
			if(f.getType() == BigInteger.class && (v == null || ((BigInteger) v).signum() == 0))
			{
				f.set(header, isPart ? BigInteger.ZERO : BigInteger.valueOf(m_iNextId++));
				last = f;
			}
			else if(v instanceof ASN1Type && !(v instanceof Vector) && isZero(v))
				assignIds(v, true);
		}
		if(isPart && last != null)
			last.set(header, BigInteger.valueOf(m_iNextId++));
	}

	// the optional-field prefix aside: piVender and iVender are one name
	private static String name(Field f)
	{
		String name = f.getName();
		if(!name.matches("p(i|str|lst|b)?[A-Z].*"))
			return name;
		// pLocation and location are one name too
		return Character.toLowerCase(name.charAt(1)) + name.substring(2);
	}

	// public instance fields
	private static Field[] fields(Class<?> type)
	{
		List<Field> lst = new ArrayList<Field>();
		for(Field f : type.getFields())
			if(!Modifier.isStatic(f.getModifiers()))
				lst.add(f);
		return lst.toArray(new Field[0]);
	}

	// field
	private static Field field(Class<?> type, String name)
	{
		for(Field f : fields(type))
			if(f.getName().equals(name))
				return f;
		return null;
	}

	// get a field's value, or null when there is no such field
	private static Object get(Object o, String name) throws Exception
	{
		Field f = o == null ? null : field(o.getClass(), name);
		return f == null ? null : f.get(o);
	}

	// model
	private static Class<?> model(String name) throws ClassNotFoundException
	{
		return Class.forName("com.eltezo.asn." + name);
	}
}
