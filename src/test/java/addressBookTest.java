/*
 * Tests addressBook and catogory without any window. A new book starts with one General category
 * holding New Address. The final tree holds one node per category, empty categories included, and
 * one child per address.
 */
import static org.junit.jupiter.api.Assertions.*;

import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.Test;

class addressBookTest {
	@Test
	void bookAndCategoryRules() {
		addressBook book = new addressBook();
		assertEquals(1, book.size());
		assertEquals("General", book.get(0).toString());
		assertEquals("New Address", book.get(0, 0).Name);
		address ann = new address("Ann","1 Elm","Salem","OR");
		book.add(ann);
		assertSame(ann, book.get(0, 1));
		catogory work = new catogory("Work");
		book.add(work);
		// add(1, ann) puts ann into Work as well; with only two categories, add(2, ...) adds
		// nothing, so totalSize is 3: New Address and ann in General, ann in Work.
		book.add(1, ann);
		book.add(2, new address());
		assertEquals(3, book.totalSize());
		book.add(new catogory("Empty"));
		// Removing ann takes her out of both General and Work, leaving General with New Address
		// only and Work empty.
		book.remove(ann);
		assertEquals(1, book.get(0).size());
		assertEquals(0, work.size());
		work.add(new address("Bo","2 Oak","Bend","WA"));
		work.add(new address("Cy","3 Ash","Kent","OH"));
		assertArrayEquals(new String[] {"Bo","Cy"}, work.nameArray());
		assertArrayEquals(new String[] {"2 Oak","3 Ash"}, work.streetArray());
		assertArrayEquals(new String[] {"Bend","Kent"}, work.cityArray());
		assertArrayEquals(new String[] {"WA","OH"}, work.stateArray());
		DefaultMutableTreeNode Root = new DefaultMutableTreeNode("Root");
		book.toTree(Root);
		assertEquals(3, Root.getChildCount());
		assertEquals(2, Root.getChildAt(1).getChildCount());
		assertEquals("Cy", Root.getChildAt(1).getChildAt(1).toString());
		assertEquals(0, Root.getChildAt(2).getChildCount());
	}
}
