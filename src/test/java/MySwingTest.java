/*
 * Drives MySwing through its window, on the event thread. Each test builds and shows a fresh
 * window beforehand and disposes of its frame afterwards. The helpers walk the tree by child
 * indexes from Root, select that path, fill the four text fields before pressing a panel4 button,
 * or open a File menu item while a timer answers the chooser. The tests then check app.book, the
 * tree nodes and the text fields and lists.
 */
import static javax.swing.SwingUtilities.invokeAndWait;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MySwingTest {
	/**
	 * JUnit makes a new test instance for each test method, so each test gets its own app.
	 */
	MySwing app = new MySwing();
	@BeforeEach
	void start() throws Exception {
		invokeAndWait(app::CreateAndShow);
	}
	@AfterEach
	void stop() throws Exception {
		invokeAndWait(app.frame::dispose);
	}
	/**
	 * node() with no indexes is Root itself; node(0, 1) is the second child of the first category.
	 */
	DefaultMutableTreeNode node(int... lpath) {
		DefaultMutableTreeNode temp = app.Root;
		for(int i : lpath) {
			temp = (DefaultMutableTreeNode)temp.getChildAt(i);
		}
		return temp;
	}
	/**
	 * select() with no indexes selects Root.
	 */
	void select(int... lpath) {
		app.Tree.setSelectionPath(new TreePath(node(lpath).getPath()));
	}
	// The Delete and Add buttons are the third and fourth parts of panel4.
	void click(int button, String lName) {
		// The text is derived from lName, e.g. click(3, "Ann") sets Street to "Ann St" and State
		// to "Ann State", which the asserts look for.
		app.Name.setText(lName);
		app.Street.setText(lName + " St");
		app.City.setText(lName + " City");
		app.State.setText(lName + " State");
		((JButton)app.panel4.getComponent(button)).doClick();
	}
	// Clicks File > Open (0) or Save (1) and approves the file once the modal chooser shows.
	void chooseFile(int item, File lfile) {
		// Opening the modal chooser blocks doClick below, so the timer fires every 50 ms inside
		// that modal wait and ends it by approving lfile.
		Timer timer = new Timer(50, null);
		timer.addActionListener(e -> {
			if(app.chooser != null && app.chooser.isShowing()) {
				timer.stop();
				app.chooser.setSelectedFile(lfile);
				app.chooser.approveSelection();
			}
		});
		timer.start();
		app.frame.getJMenuBar().getMenu(0).getItem(item).doClick();
	}
	/**
	 * Single-argument add puts Ann into the first category after New Address; resetTree rebuilds
	 * the nodes so path (0, 1) reaches her.
	 */
	void addAnn() {
		app.book.add(new address("Ann","1 Elm","Salem","OR"));
		app.resetTree();
	}
	@Test
	void startShowsWindowTreeAndMenu() throws Exception {
		// invokeAndWait runs the asserts on the event thread, where Swing components are meant to
		// be used.
		invokeAndWait(() -> {
			assertEquals("My Example", app.frame.getTitle());
			assertTrue(app.frame.isShowing());
			assertEquals("Address Book", app.Root.toString());
			assertEquals("General", node(0).toString());
			assertEquals("New Address", node(0, 0).toString());
			assertEquals("Open", app.frame.getJMenuBar().getMenu(0).getItem(0).getText());
			assertEquals("Save", app.frame.getJMenuBar().getMenu(0).getItem(1).getText());
		});
	}
	@Test
	void selectingAnAddressShowsItInTheTextBoxes() throws Exception {
		invokeAndWait(() -> {
			addAnn();
			select(0, 1);
			assertEquals("Ann", app.Name.getText());
			assertEquals("1 Elm", app.Street.getText());
			assertEquals("Salem", app.City.getText());
			assertEquals("OR", app.State.getText());
		});
	}
	@Test
	void selectingACategoryFillsTheListsInsideTheFrame() throws Exception {
		invokeAndWait(() -> {
			addAnn();
			select(0);
			// Index 1 because index 0 holds the default New Address.
			assertEquals("Ann", app.lstName.getModel().getElementAt(1));
			assertEquals("1 Elm", app.lstStreet.getModel().getElementAt(1));
			assertEquals("Salem", app.lstCity.getModel().getElementAt(1));
			assertEquals("OR", app.lstState.getModel().getElementAt(1));
			assertTrue(SwingUtilities.isDescendingFrom(app.lstName, app.frame));
			// Selecting Root leaves the lists as they were.
			select();
			assertEquals("Ann", app.lstName.getModel().getElementAt(1));
		});
	}
	@Test
	void addGoesIntoTheSelectedCategoryOrTheAddresssCategory() throws Exception {
		invokeAndWait(() -> {
			// With a category selected, Ann goes into it; with an address selected, Bob joins that
			// address's category after Ann.
			select(0);
			click(3, "Ann");
			select(0, 0);
			click(3, "Bob");
			assertEquals("Ann St", app.book.get(0, 1).Street);
			assertEquals("Bob State", app.book.get(0, 2).State);
			assertEquals("Bob", node(0, 2).toString());
			app.book.add(new catogory("Empty"));
			app.resetTree();
			select(1);
			click(3, "Cy");
			assertEquals("Cy City", app.book.get(1, 0).City);
			// With no selection, or with Root selected, new addresses fall into the first
			// category.
			app.Tree.clearSelection();
			click(3, "Dee");
			select();
			click(3, "Eve");
			assertEquals("Dee", app.book.get(0, 3).Name);
			assertEquals("Eve", app.book.get(0, 4).Name);
		});
	}
	@Test
	void deleteRemovesOnlyTheSelectedAddress() throws Exception {
		invokeAndWait(() -> {
			addAnn();
			// Deleting New Address leaves Ann alone at index 0; Delete with a category selected
			// removes nothing.
			select(0, 0);
			click(2, "");
			assertEquals(1, app.book.totalSize());
			assertEquals("Ann", node(0, 0).toString());
			select(0);
			click(2, "");
			assertEquals(1, app.book.totalSize());
			select(0, 0);
			assertEquals("Ann", app.Name.getText());
		});
	}
	@Test
	void saveThenOpenRestoresTheSavedBook() throws Exception {
		File saved = Files.createTempFile("book", ".ser").toFile();
		File refused = Files.createTempFile("refused", ".ser").toFile();
		// This file holds a File object rather than an address book, and opening it must leave
		// app.book unchanged.
		try(ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(refused))) {
			oos.writeObject(new File("elsewhere"));
		}
		invokeAndWait(() -> {
			// A sound that failed to load must not stop Save or Open.
			app.sound = null;
			// Saves the default book, then adds Ann so the Open below has a change to undo.
			chooseFile(1, saved);
			addAnn();
			select(0, 1);
			ByteArrayOutputStream printed = new ByteArrayOutputStream();
			PrintStream out = System.out;
			// Captures printed output to check that Open prints no exception.
			System.setOut(new PrintStream(printed));
			chooseFile(0, saved);
			System.setOut(out);
			assertFalse(printed.toString().contains("Exception"), printed.toString());
			assertEquals(1, app.book.totalSize());
			assertEquals(1, node(0).getChildCount());
			select(0, 0);
			assertEquals("New Address", app.Name.getText());
			addressBook before = app.book;
			chooseFile(0, refused);
			assertSame(before, app.book);
		});
		saved.delete();
		refused.delete();
	}
}
