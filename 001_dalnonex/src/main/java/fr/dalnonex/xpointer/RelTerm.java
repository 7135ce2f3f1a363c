/*
 * Evaluates one relative location step of an XPointer. Each DOM node already held by the
 * ResultHandler is taken as a context, and the step walks one axis from it: child, descendant,
 * ancestor, preceding, psibling, following or fsibling, chosen by an integer keyword from 11 to
 * 17. Every node that passes check is sent back through handleNode. The Arguments object supplies
 * the instance count and the node test. A positive instance picks the nth match counting along the
 * axis and zero picks every match; for child, descendant, ancestor and the sibling axes a negative
 * instance counts from the opposite end.
 */
package fr.dalnonex.xpointer;

import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RelTerm extends XPointerTerm {
    
    /**
     * Axis code from 11 to 17; getString returns null for any other value.
     */
    private int keyword;
    /**
     * Supplies the instance count, the node-type code, the element name and the attribute triples
     * used by check.
     */
    private Arguments args;
    
    /**
     * Shorthand forms wrap the instance, element name and attribute vector in a new Arguments and
     * show the keyword.
     */
    public RelTerm(int keyword, int instance, String element,
                   Vector attributes) {
        this(keyword, new Arguments(instance, element, attributes));
    }
    
    public RelTerm(int keyword, int instance, String element,
                   Vector attributes, XPointerTerm prev) {
        this(keyword, new Arguments(instance, element, attributes), prev);
    }
    
    /**
     * The keyword is shown by default; only the four-argument form can hide it, so that getString
     * prints just the parenthesised arguments.
     */
    public RelTerm(int keyword, Arguments args) {
        this(keyword, args, true, null);
    }
    
    public RelTerm(int keyword, Arguments args, XPointerTerm prev) {
        this(keyword, args, true, prev);
    }
    
    public RelTerm(int keyword, Arguments args, 
                   boolean show_kw, XPointerTerm prev) {
        super(prev);
        this.keyword = keyword;
        this.args = args;
        setVisibleKW(show_kw);
    }
    
    /**
     * Null here means no attribute constraint to checkAttributes.
     */
    public Vector getAttributes() {
        if (args != null) return args.getAttributes();
        return null;
    }

    public String getString() {
        StringBuffer strbuf = new StringBuffer();
        // Each known keyword writes its axis name only when visible; e.g. keyword 12 gives
        // descendant( plus args and ), while hidden it gives just ( args ). An unknown keyword
        // returns null before any parenthesis is written.
        if (keyword == 11) {
            if (getVisibleKW()) strbuf.append("child");
        } else if (keyword == 12) {
            if (getVisibleKW()) strbuf.append("descendant");
        } else if (keyword == 13) {
            if (getVisibleKW()) strbuf.append("ancestor");
        } else if (keyword == 14) {
            if (getVisibleKW()) strbuf.append("preceding");
        } else if (keyword == 16) {
            if (getVisibleKW()) strbuf.append("following");
        } else if (keyword == 15) {
            if (getVisibleKW()) strbuf.append("psibling");
        } else if (keyword == 17) {
            if (getVisibleKW()) strbuf.append("fsibling");
        } else return null;
        strbuf.append('(');
        // With null args the term still prints empty parentheses, e.g. child().
        if (args != null) strbuf.append(args.toString());
        strbuf.append(')');
        return strbuf.toString();
    }
    
    public void apply(ResultHandler res, Document doc, Node ctx) {
        // Each item already in res is a context for this step; items whose object is null or not a
        // DOM Node, such as ranges or strings, are passed over.
        Enumeration enumr = res.getEnumeration();
        while (enumr.hasMoreElements()) {
            XPointerResultItem item = (XPointerResultItem) enumr.nextElement();
            Object obj = item.getObject();
            if (obj != null) {
                if (obj instanceof Node) {
                    switch (keyword) {
                        case 11: // child
                            findChild(res, (Node) obj);
                            break;
                        case 12: // descendant
                            findDescendant(res, (Node) obj);
                            break;
                        case 13: // ancestor
                            findAncestor(res, (Node) obj);
                            break;
                        case 14: // preceding
                            findPreceding(res, (Node) obj);
                            break;
                        case 15: // psibling
                            findPsibling(res, (Node) obj);
                            break;
                        case 16: // following
                            findFollowing(res, (Node) obj);
                            break;
                        case 17: // fsibling
                            findFsibling(res, (Node) obj);
                            break;
                        default:
                            System.out.println("(RelTerm) apply problem!...");
                    }
                }
            }
        }
        // finish is called once after the loop, even when there were no context items.
        res.finish();
    }
    
    ////////////////////////////////////////////////////////////////////////////
    // Internal methods for finding result nodes 
    ////////////////////////////////////////////////////////////////////////////
    
    public void findChild(ResultHandler res, Node node) {
        // Non-element contexts, a Document node included, yield nothing.
        if (!(node instanceof Element)) return;
        // Positive counts matching children from the first, negative from the last, and zero
        // handles them all in document order. E.g. with instance -2 and matching children A, B, C,
        // C brings the count to -1 and B to 0, so B is handled. If fewer children match than
        // asked, nothing is handled.
        int instance = args.getInstance();
        if (instance > 0) {
            for (Node child = node.getFirstChild(); 
                 child != null; child = child.getNextSibling())
                if (check(child)) {
                    instance--;
                    if (instance == 0) {
                        res.handleNode(child);
                        return;
                    }
                }
        } else if (instance < 0) {
            for (Node child = node.getLastChild(); 
                 child != null; child = child.getPreviousSibling())
                if (check(child)) {
                    instance++;
                    if (instance == 0) {
                        res.handleNode(child);
                        return;
                    }
                }
        } else {
            for (Node child = node.getFirstChild(); 
                 child != null; child = child.getNextSibling())
                if (check(child)) res.handleNode(child);
        }
    }
    
    public void findDescendant(ResultHandler res, Node node) {
        // The count sits in a one-element array so that every recursive call moves the same value
        // rather than its own copy.
        findMatchingDescendant(res, node, new int[] {args.getInstance()});
    }
    
    /**
     * Returns true once the requested match has been handled, so every enclosing loop stops at
     * once. The negative branch walks children from last to first and tests each child before its
     * subtree. The count in instance[0] is shared by the whole walk, so matches in one subtree
     * count toward the next.
     */
    private boolean findMatchingDescendant(ResultHandler res, Node 
                                           node, int[] instance) {
        if (instance[0] > 0) {
            for (Node child = node.getFirstChild(); 
                 child != null; child = child.getNextSibling()) {
                // Forward order is pre-order: e.g. instance 3, where child A matches and holds
                // matching B then C, counts A, B, C and handles C.
                if (check(child)) {
                    if (--instance[0] == 0) {
                        res.handleNode(child);
                        return true;
                    }
                }
                if (findMatchingDescendant(res, child, instance)) return true;
            }
        } else if (instance[0] < 0) {
            for (Node child = node.getLastChild(); 
                 child != null; child = child.getPreviousSibling()) {
                if (check(child)) {
                    if (++instance[0] == 0) {
                        res.handleNode(child);
                        return true;
                    }
                }
                if (findMatchingDescendant(res, child, instance)) return true;
            }
        } else {
            // With zero the count never moves, so every matching descendant is handled in document
            // order and the recursive results can be ignored.
            for (Node child = node.getFirstChild(); 
                 child != null; child = child.getNextSibling()) {
                if (check(child)) res.handleNode(child);
                findMatchingDescendant(res, child, instance);
            }
        }
        return false;
    }
    
    public void findAncestor(ResultHandler res, Node node) {
        Node parent = node.getParentNode();
	if (parent == null) return;
        // A node with no parent has no ancestors. Only Element ancestors can match, so the
        // Document node at the top is skipped.
        int instance = args.getInstance();
        // Zero handles every matching ancestor, nearest first.
        if (instance == 0) {
            do {
                if (parent instanceof Element)
                    if (check(parent)) res.handleNode(parent);
                parent = parent.getParentNode();
            } while (parent != null);
        } else {
            // Matches are stored nearest first, so index 0 is the nearest and the last index the
            // outermost.
            Vector stack = new Vector();
            do {
                if (parent instanceof Element)
                    if (check(parent)) stack.addElement(parent);
                parent = parent.getParentNode();
            } while (parent != null);
            if (instance < 0) {
                // Negative counts from the outermost: with three matches, -1 becomes index 2 and
                // -3 index 0, while -4 becomes -1 and handles nothing.
                instance += stack.size();
                if (instance >= 0) res.handleNode((Node)stack.elementAt(instance));
            } else {
                // Positive is 1-based from the nearest; a count above the number of matches
                // handles nothing.
                if (instance <= stack.size())
                    res.handleNode((Node)stack.elementAt(instance - 1));
            }
        }
    }
    
    private void findPreceding(ResultHandler res, Node node) {
        // Walks backwards through getPreceding, which also passes through the context's ancestors;
        // zero handles each match and a positive n stops at the nth.
        int instance = args.getInstance();
        if (instance == 0) {
            Node preceding = getPreceding(node);
            while (preceding != null) {
                System.out.println("preceding => " + preceding);
                if (check(preceding)) res.handleNode(preceding);
                preceding = getPreceding(preceding);
            }
        } else if (instance > 0) {
            Node preceding = getPreceding(node);
            while (preceding != null) {
                System.out.println("preceding => " + preceding);
                if (check(preceding) && (--instance == 0)) {
                    res.handleNode(preceding);
                    return;
                }
                preceding = getPreceding(preceding);
            }
        } else {
            System.err.println(
                "negative instance in preceding is not yet supported");
        }
    }
    
    /**
     * Steps one node backwards in document order: the deepest last descendant of the previous
     * sibling, or the parent when there is none. In <a><b><c/></b><d/></a>, d gives c, c gives b
     * and b gives a.
     */
    private Node getPreceding(Node node) {
        System.out.println("getPreceding => " + node);
        Node prec = getElderSibling(node);
        if (prec == null) return node.getParentNode();
        return getYoungestDescendant(prec);
    }

    /**
     * Steps one node forward in document order: the first child, else the next sibling, else the
     * next sibling of the nearest ancestor that has one, else null. In <a><b><c/></b><d/></a>, b
     * gives c and c gives d.
     */
    private Node getFollowing(Node node) {
        System.out.println("geFollowing => " + node);
        Node foll = null;
        if (node.hasChildNodes())
            foll = node.getFirstChild();
        else {
            if ((foll = getYoungerSibling(node)) != null)
                return foll;
            Node parent = node.getParentNode();
            if (parent == null) return null;
            foll = parent;
            while (true) {
                if (foll == node) return null;
                Node sibling = getYoungerSibling(foll);
                if (sibling != null) return sibling;
                foll = foll.getParentNode();
                if (foll == null) return null;
            } 
        }
        return foll;
    }
    
    /**
     * Follows last children down; a childless node is returned as is.
     */
    private Node getYoungestDescendant(Node node) {
        Node descendant = node;
        Node child = getYoungestChild(descendant);
        while (child != null) {
            descendant = child;
            System.out.println("walk => " + child);
            child = getYoungestChild(child);
        }
        return descendant;
    }
    
    private Node getYoungestChild(Node node) {
        if (node.hasChildNodes()) return node.getLastChild();
        return null;
    }
    
    private Node getElderSibling(Node node) {
        System.out.println("getElderSibling => " + node);
        return node.getPreviousSibling();
    }
    
    private Node getYoungerSibling(Node node) {
        System.out.println("getYoungerSibling => " + node);
        return node.getNextSibling();
    }
    
    public void findPsibling(ResultHandler res, Node node) {
        int instance = args.getInstance();
        Node parent = node.getParentNode();
        // A parentless node has no siblings, so nothing is handled.
        if (parent == null) return;
        // Positive counts back from the nearest previous sibling; e.g. 2 handles the second match
        // before the node.
        if (instance > 0) {
            Node sibling = node.getPreviousSibling();
            while (sibling != null) {
                if (check(sibling)) {
                    if (--instance == 0) {
                        res.handleNode(sibling);
                        return;
                    }
                }
                sibling = sibling.getPreviousSibling();
            }
        } else if (instance >= 0) {
            Node sibling = node.getPreviousSibling();
            while (sibling != null) {
                if (check(sibling)) res.handleNode(sibling);
                sibling = sibling.getPreviousSibling();
            }
        } else {
            // Negative counts forward from the first child and stops at the node itself, so -1
            // handles the first (farthest) matching previous sibling.
            Node sibling = parent.getFirstChild();
            while (sibling != null) {
                if (sibling == node) return;
                System.out.println("-> " + instance + " psibling " + sibling);
                if (check(sibling)) {
                    if (++instance == 0) {
                        res.handleNode(sibling);
                        return;
                    }
                }
                sibling = sibling.getNextSibling();
            }
        }
    }
    
    public void findFollowing(ResultHandler res, Node node) {
        // Uses the same scheme as findPreceding but moves forward with getFollowing, which enters
        // the context's own children first, so they count as following.
        int instance = args.getInstance();
        if (instance == 0) {
            Node following = getFollowing(node);
            while (following != null) {
                if (check(following)) res.handleNode(following);
                following = getFollowing(following);
            }
        } else if (instance > 0) {
            Node following = getFollowing(node);
            while (following != null) {
                if (check(following) && (--instance == 0)) {
                    res.handleNode(following);
                }
                following = getFollowing(following);
            }
        } else {
            System.err.println(
                "negative instance in following not yet supported");
        }
    }
    
    public void findFsibling(ResultHandler res, Node node) {
        int instance = args.getInstance();
        Node parent = node.getParentNode();
        if (parent == null) return;
        // Mirrors findPsibling: positive counts forward from the next sibling, and zero handles
        // all following siblings in order.
        if (instance > 0) {
            Node sibling = node.getNextSibling();
            while (sibling != null) {
                if (check(sibling)) {
                    if (--instance == 0) {
                        res.handleNode(sibling);
                        return;
                    }
                }
                sibling = sibling.getNextSibling();
            }
        } else if (instance >= 0) {
            Node sibling = node.getNextSibling();
            while (sibling != null) {
                if (check(sibling)) res.handleNode(sibling);
                sibling = sibling.getNextSibling();
            }
        } else {
            // Negative counts back from the last child and stops at the node, so -1 handles the
            // last matching sibling.
            Node sibling = parent.getLastChild();
            while (sibling != null) {
                if (sibling == node) return;
                if (check(sibling)) {
                    if (++instance == 0) {
                        res.handleNode(sibling);
                        return;
                    }
                }
                sibling = sibling.getPreviousSibling();
            }
        }
    }
    
    ////////////////////////////////////////////////////////////////////////////
    // Internal method to check the node type
    //  it uses the node type, the node name and the set of attributes
    ////////////////////////////////////////////////////////////////////////////
    
    private boolean check(Node node) {
        short type = node.getNodeType();
        // The test code comes from args; element tests also apply the attribute triples, and an
        // unknown code matches nothing.
        switch (args.getNodeType()) {
            case 21: // any element
                if (type != Node.ELEMENT_NODE) return false;
                return checkAttributes((Element) node, getAttributes());
            case 26: // any node, attributes checked on elements only
                if (type != Node.ELEMENT_NODE) return true;
                return checkAttributes((Element) node, getAttributes());
            case 33: // element with a given tag name
                if (type != Node.ELEMENT_NODE) return false;
                String test_name = args.getElement();
                String node_name = ((Element) node).getTagName();
                // A missing expected name never matches.
                if (test_name == null || node_name == null) return false;
                if (test_name.equals(node_name))
                    return checkAttributes((Element) node, getAttributes());
                return false;
            // Codes 22 to 25 test only the DOM node type and ignore attribute triples.
            case 23:
                if (type == Node.COMMENT_NODE) return true;
                return false;
            case 22:
                if (type == Node.PROCESSING_INSTRUCTION_NODE) return true;
                return false;
            case 25:
                if (type == Node.CDATA_SECTION_NODE) return true;
                return false;
            case 24:
                if (type == Node.TEXT_NODE) return true;
                return false;
            default:
                return false;
        }
    }
    
    // attrs holds triples: name, comparison kind, value
    private boolean checkAttributes(Element node, Vector attrs) {
        // Every triple must hold for the element to match.
        if (attrs == null) return true;
        // Steps three slots at a time, so the vector size must be a multiple of three or elementAt
        // throws on the last partial triple; e.g. name id, kind 34, value x requires id to equal x
        // exactly.
        for (int i = 0; i < attrs.size(); i += 3) {
            String name = (String) attrs.elementAt(i);
            int type = ((Integer) attrs.elementAt(i + 1)).intValue();
            String value = (String) attrs.elementAt(i + 2);
            String val = node.getAttribute(name);
            switch (type) {
                case 34: // exact match
                    if (!value.equals(val)) return false;
                    break;
                case 33: // case-insensitive match
                    if (!value.equalsIgnoreCase(val)) return false;
                    break;
                case 32: // attribute present
                    if (val == null) return false;
                    break;
                case 31: // attribute absent
                    if (val != null) return false;
                    break;
                // An unknown comparison kind is passed over and does not reject the element.
                default:
            }
        }    
        return true;
    }
    
}
