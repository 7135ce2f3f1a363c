/*
 * Models one select query: optional output, from and where clauses plus a selection criterion (all
 * or distinct) and a combine operator (union, minus or inter). process builds it from a select
 * element by handing each child element to the matching clause parser, and createElement writes
 * the same shape back. eval runs from, then where as a gate, then output, all against the same
 * QueryContext and Result, and optimize passes the shared Variables on to where and output.
 */
package fr.dalnonex.silfide.ql;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class QLSelectClause implements Evaluable, Optimizable {

  public static final short ALL = 0;
  public static final short DISTINCT = 1;
					
  public static final String S_ALL = "all";
  public static final String S_DISTINCT = "distinct";

  public static final short UNION = 0;
  public static final short MINUS = 1;
  public static final short INTER = 2;

  public static final String S_UNION = "union";
  public static final String S_MINUS = "minus";
  public static final String S_INTER = "inter";

  private QLOutputClause output;
  private QLFromClause from;
  private QLWhereClause where;
  /**
   * Both short fields start at 0, so a new select is ALL and UNION until set.
   */
  private short selcrit;
  private short combine;

  public QLSelectClause(QLOutputClause output,
  		QLFromClause from,
		QLWhereClause where)
  {
    this.output = output;
    this.from = from;
    this.where = where;
  }

  public short getSelcrit() { return selcrit; }
  /**
   * Unknown codes map to all, so the written attribute is always one of the two known words.
   */
  public String getSelcritString() {
    switch (getSelcrit()) {
      case QLSelectClause.ALL:
  	return QLSelectClause.S_ALL;
      case QLSelectClause.DISTINCT:
  	return QLSelectClause.S_DISTINCT;
      default:
  	return QLSelectClause.S_ALL;
    }
  }
  public void setSelcrit(short selcrit) { this.selcrit = selcrit; }
  /**
   * Strings other than the two constants leave the current value unchanged.
   */
  public void setSelcrit(String s) {
	if (QLSelectClause.S_ALL.equals(s))
	{
	  setSelcrit(QLSelectClause.ALL);
	}
	else if (QLSelectClause.S_DISTINCT.equals(s))
	{
	  setSelcrit(QLSelectClause.DISTINCT);
	}
  }

  public short getCombine() { return combine; }
  /**
   * Falls back to union for any code outside 0 to 2.
   */
  public  String getCombineString() {
    switch (getCombine()) {
      case QLSelectClause.UNION:
  	return QLSelectClause.S_UNION;
      case QLSelectClause.MINUS:
  	return QLSelectClause.S_MINUS;
      case QLSelectClause.INTER:
  	return QLSelectClause.S_INTER;
      default:
  	return QLSelectClause.S_UNION;
    }
  }

  /**
   * Unrecognised strings are ignored and keep the previous operator.
   */
  public void setCombine(String s) {
	if (QLSelectClause.S_UNION.equals(s))
	{
	  setCombine(QLSelectClause.UNION);
	}
	else if (QLSelectClause.S_MINUS.equals(s))
	{
	  setCombine(QLSelectClause.MINUS);
	}
	else if (QLSelectClause.S_INTER.equals(s))
	{
	  setCombine(QLSelectClause.INTER);
	}
  }
  

  public void setCombine(short combine) {
    this.combine = combine;
  }

  public QLOutputClause getOutputClause() {
    return output;
  }

  public void setOutputClause(QLOutputClause output) {
    this.output = output;
  }

  public QLFromClause getFromClause() {
    return from;
  }

  public void setFromClause(QLFromClause from) {
    this.from = from;
  }

  public QLWhereClause getWhereClause() {
    return where;
  }

  public void setWhereClause(QLWhereClause where) {
    this.where = where;
  }

  /**
   * Returns null for a null or childless element. Only direct element children are examined; if a
   * name such as from appears twice, the later one replaces the earlier.
   */
  public static QLSelectClause process(Element element, Variables variables) {
    if (element == null) {
      return null;
    }
    if (! element.hasChildNodes()) {
       return null;
    }

    QLOutputClause   output = null;
    QLFromClause     from = null;
    QLWhereClause    where = null;
    String           nodeName;

    Node  child= element.getFirstChild();
    while (child != null)
    {
      if (child.getNodeType() == Node.ELEMENT_NODE) {
        nodeName = child.getNodeName();
        if (nodeName != null) {
	  if (nodeName.equals("output")) {
	    output = QLOutputClause.process((Element) child, variables);
          }
	  else if (nodeName.equals("from")) {
	    from = QLFromClause.process((Element) child, variables);
          }
	  else if (nodeName.equals("where")) {
    	    where = QLWhereClause.process((Element) child, variables);
          }
        }
      }
      child = child.getNextSibling();
    }

    QLSelectClause select = new QLSelectClause(output, from, where);
    String s;
    // Attributes are applied after construction through the string setters, so an unknown value
    // keeps the defaults ALL and UNION.
    if ((s = element.getAttribute("combine")) != null) {
      select.setCombine(s);
    }
    if ((s = element.getAttribute("selcrit")) != null) {
      select.setSelcrit(s);
    }
    return select;
  }
  
  public Element createElement(Document doc) {
    Element element = doc.createElement("select");
    // Both attributes are always written, even at their defaults, so a round trip through process
    // keeps them.
    element.setAttribute("selcrit", getSelcritString());
    element.setAttribute("combine", getCombineString());
    if (output != null) {
	element.appendChild(output.createElement(doc));
    }
    if (from != null) {
	element.appendChild(from.createElement(doc));
    }
    if (where != null) {
	element.appendChild(where.createElement(doc));
    }
    return element;
  }

  public boolean eval(QueryContext context, Result res) 
  	throws QueryException {

    // from and output are required; where is optional and, when absent, output runs directly after
    // from.
    if (from == null) {
      throw new QueryException("Pas de clause <from> !");
    }
    if (output == null) {
      throw new QueryException("Pas de clause <output> !");
    }
    // from is evaluated before where and output, and its return value is not checked.
    from.eval(context, res);
    if (where == null) {
      return output.eval(context, res);
    }
    // A false where ends evaluation without calling output.
    if (!where.eval(context, res)) {
      return false;
    } else {
      return output.eval(context, res);
    }
  }

  /**
   * from is not optimized; only where and output receive the variables.
   */
  public void optimize(Variables variables) {
    if (where != null) {
      where.optimize(variables);
    }
    if (output != null) {
      output.optimize(variables);
    }
  }
}
