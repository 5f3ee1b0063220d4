/*
 * Runs a Swing window for editing an address book: a tree shows the book's categories and
 * addresses, four text fields edit one entry, and four lists show a selected category's columns.
 * The menu items and buttons send their events to actionPerformed, which changes the book field
 * and then calls resetTree so the tree is rebuilt from it. Tree selections arrive in valueChanged,
 * which fills the fields or the lists. Open and Save serialize the whole book to a file the user
 * picks, with reading limited by checkBookClass. The ignoreChange flag links resetTree to the
 * selection event that the rebuild causes.
 */
import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Acts as its own event handler: it is the Runnable started by main, the listener for both menu
 * items and both buttons, and the tree's selection listener.
 */
class MySwing implements Runnable, ActionListener, TreeSelectionListener{
	JFrame frame;
	JPanel panel,panel2,panel3,panel4;
	JScrollPane pane;
	JFileChooser chooser;
	boolean ignoreChange = false;
	JTextField Name,Street,City,State;
	JLabel lblName,lblStreet,lblCity,lblState;
	JList lstName,lstStreet,lstCity,lstState;
	DefaultMutableTreeNode Root;
	JTree Tree;
	DefaultTreeModel TreeModel;
	JScrollPane TreePane;
	/**
	 * The one book the window edits; Open replaces it, and every rebuild of the tree reads from
	 * it, so tree nodes always hold objects of the current book once resetTree has run.
	 */
	addressBook book = new addressBook();
	int currentAddress=0;
	AudioClip sound;
    public static void main(String[] args) {
    	System.out.println("main");
        // Builds the window by calling run directly on the main thread rather than scheduling it.
        MySwing demo = new MySwing();
        demo.run();
    }
    @Override
    public void run() {
    	System.out.println("run");
    	CreateAndShow();
    }
    @Override
	public void valueChanged(TreeSelectionEvent arg0) {
		// resetTree sets ignoreChange when rebuilding the tree will clear the selection, so the
		// selection event that causes is skipped once and the flag is cleared here.
		if(!ignoreChange) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode)Tree.getLastSelectedPathComponent();
			// A node holding an address shows it and one holding a category fills the lists; the root
			// does neither.
			if(node.getUserObject() instanceof address) {
				setTextBoxes(((address)node.getUserObject()));
			} else if(node.getUserObject() instanceof catogory) {
				lstName.setListData(((catogory)node.getUserObject()).nameArray());
				lstStreet.setListData(((catogory)node.getUserObject()).streetArray());
				lstCity.setListData(((catogory)node.getUserObject()).cityArray());
				lstState.setListData(((catogory)node.getUserObject()).stateArray());
			}
		}else{
			ignoreChange = false;
		}
	}
	@Override
	public void actionPerformed(ActionEvent arg0) {
		// Every source is cast to AbstractButton and matched by its label text, so renaming a menu
		// item or button means changing the matching string here as well.
		if(((AbstractButton) arg0.getSource()).getText() == "Save"){
			chooser = new JFileChooser(".\\");
			if(chooser.showSaveDialog(frame)==JFileChooser.APPROVE_OPTION) {
				System.out.println("You chose to Save this file: " +chooser.getCurrentDirectory().getPath()+File.separator+chooser.getSelectedFile().getName());
				// The path joins the chooser's current directory and the chosen file's name; the
				// whole book, with its categories and addresses, is written as one object graph.
				try(ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(chooser.getCurrentDirectory().getPath()+File.separator+chooser.getSelectedFile().getName()))) {
				    oos.writeObject(book);
				    oos.close();
				    if(sound != null) {
				    	sound.play();
				    }
				}
				catch(Exception ex)
				{
					System.out.println(ex);
					// Save failures are shown in a dialog as well as on the console, while Open
					// failures below only reach the console.
					JOptionPane.showMessageDialog(frame, ex, "Save", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
		if(((AbstractButton) arg0.getSource()).getText() == "Open"){
			chooser = new JFileChooser(".\\");
			if(chooser.showOpenDialog(frame)==JFileChooser.APPROVE_OPTION) {
				System.out.println("You chose to Open this file: " +chooser.getCurrentDirectory().getPath()+File.separator+chooser.getSelectedFile().getName());
				try(ObjectInputStream ois = new ObjectInputStream(new FileInputStream(chooser.getCurrentDirectory().getPath()+File.separator+chooser.getSelectedFile().getName()))) {
					// The filter has to be installed before readObject, because the stream refuses
					// a new filter once reading has started; a rejected class or a wrong top-level
					// type makes this block throw before the assignment, so book keeps its old
					// value.
					ois.setObjectInputFilter(MySwing::checkBookClass);
				    book = ((addressBook)ois.readObject());
				    ois.close();
				    if(sound != null) {
				    	sound.play();
				    }
				    // Text boxes are reset after the tree is rebuilt, so they reflect the
				    // selection in the loaded book.
				    resetTree();
				    resetTextBoxes();
				}
				catch(Exception ex)
				{
					System.out.println(ex);
				}
			}
		}
		if(((AbstractButton) arg0.getSource()).getText() == "Delete"){
			DefaultMutableTreeNode node = (DefaultMutableTreeNode)Tree.getLastSelectedPathComponent();
			// Only an address is removed; selecting a category or nothing just rebuilds the tree.
			if(node != null && node.getUserObject() instanceof address) {
				book.remove(((address)node.getUserObject()));
			}
			resetTree();
		}
		if(((AbstractButton) arg0.getSource()).getText() == "Add"){
			DefaultMutableTreeNode node = (DefaultMutableTreeNode)Tree.getLastSelectedPathComponent();
			// With nothing or the root selected, the new address goes into the book's first category;
			// with an address selected, into that address's category; otherwise into the selected
			// category.
			if(node == null || node.isRoot()) {
				// book.add drops the address when the book has no categories.
				book.add(new address(Name.getText(),Street.getText(),City.getText(),State.getText()));
			}else if(node.getUserObject() instanceof address) {
				((catogory)(((DefaultMutableTreeNode)node.getParent()).getUserObject())).add(new address(Name.getText(),Street.getText(),City.getText(),State.getText()));
			}else{
				((catogory)node.getUserObject()).add(new address(Name.getText(),Street.getText(),City.getText(),State.getText()));
			}
			resetTree();
		}
	}
	/**
	 * Decides per class whether the Open stream may build it, unwrapping arrays first: String[][]
	 * becomes String in java.lang and is allowed, int[] becomes the primitive int and is allowed,
	 * and a class in any other named package is rejected. Callbacks with no class, which report
	 * limits such as depth or reference counts, return UNDECIDED, which the stream does not treat
	 * as a rejection.
	 */
	private static ObjectInputFilter.Status checkBookClass(ObjectInputFilter.FilterInfo info) {
		Class<?> c = info.serialClass();
		if(c == null) {
			return ObjectInputFilter.Status.UNDECIDED;
		}
		while(c.isArray()) {
			c = c.getComponentType();
		}
		if(c.isPrimitive()) {
			return ObjectInputFilter.Status.ALLOWED;
		}
		String pkg = c.getPackageName();
		// An empty package name matches this program's own types, which are declared without a
		// package.
		if(pkg.isEmpty() || pkg.equals("java.lang") || pkg.equals("java.util")) {
			return ObjectInputFilter.Status.ALLOWED;
		}
		return ObjectInputFilter.Status.REJECTED;
	}
	/**
	 * Copies the selected address into the fields, or blanks all four when nothing is selected or
	 * the selection is a category or the root.
	 */
	public void resetTextBoxes() {
		DefaultMutableTreeNode temp = (DefaultMutableTreeNode)Tree.getLastSelectedPathComponent();
		if(temp != null && temp.getUserObject() instanceof address) {
			address laddress = ((address)temp.getUserObject());
			Name.setText(laddress.Name);
			Street.setText(laddress.Street);
			City.setText(laddress.City);
			State.setText(laddress.State);
		}else {
			Name.setText("");
			Street.setText("");
			City.setText("");
			State.setText("");
		}
	}
	/**
	 * The caller must pass a non-null address, since its fields are read directly.
	 */
	public void setTextBoxes(address laddress) {
		Name.setText(laddress.Name);
		Street.setText(laddress.Street);
		City.setText(laddress.City);
		State.setText(laddress.State);
	}
	/**
	 * Rebuilds the tree from book after every change instead of editing nodes in place, and reload
	 * tells the JTree that everything under Root changed; ignoreChange is computed first, while
	 * the old selection still exists.
	 */
	public void resetTree() {
		ignoreChange = !Tree.isSelectionEmpty();
		Root.removeAllChildren();
		book.toTree(Root);
		TreeModel.reload(Root);
		
	}
	public void CreateAndShow() {
		System.out.println("CreateAndShow");
		try {
			// Sound is optional; if loading fails, sound stays null and Save and Open play nothing.
			sound = Applet.newAudioClip(MySwing.class.getResource("sound.wav"));
		}catch(Exception e) {
			
		}
		try {
			// If the system look and feel cannot be set, Swing keeps its default one.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}catch(Exception e) {
		}
    	frame = new JFrame("My Example");
    	// GridLayout with zero rows adds rows as needed, so panel4 places the tree beside the
    	// editor above the Delete and Add buttons, panel3 stacks the field grid over the lists,
    	// and panel2 puts the four lists in one row.
    	panel = new JPanel(new GridLayout(0,2),true);
    	panel2 = new JPanel(new GridLayout(1,0),true);
    	panel4 = new JPanel(new GridLayout(0,2),true);
    	panel3 = new JPanel(new GridLayout(0,1),true);
    	panel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    	frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    	JMenuItem FileOpen = new JMenuItem("Open");
    	JMenuItem FileSave = new JMenuItem("Save");
    	JMenu File = new JMenu("File");
    	JMenuBar MenuBar = new JMenuBar();
    	JButton Delete,Add;
    	Delete = new JButton("Delete");
    	Add = new JButton("Add");
    	Name = new JTextField();
    	Street = new JTextField();
    	City = new JTextField();
    	State = new JTextField();
    	lblName = new JLabel("Name");
    	lblStreet = new JLabel("Street");
    	lblCity = new JLabel("City");
    	lblState = new JLabel("State");
    	lstName = new JList<String>();
    	lstStreet = new JList<String>();
    	lstCity = new JList<String>();
    	lstState = new JList<String>();
    	// getResource returns null when an image is missing and ImageIcon then throws, so each
    	// icon is loaded in its own try and the button keeps its text if either fails.
    	try {
    		Delete.setIcon(new ImageIcon(MySwing.class.getResource("image1.png")));
    	}catch(Exception e) {
    		System.out.println(e);
    	}
    	try {
    		Delete.setRolloverIcon(new ImageIcon(MySwing.class.getResource("image2.png")));
    	}catch(Exception e) {
    		System.out.println(e);
    	}
    	FileOpen.addActionListener(this);
    	FileSave.addActionListener(this);
    	Delete.addActionListener(this);
    	Add.addActionListener(this);
    	// Root holds only a label string, which valueChanged passes over because it is neither an
    	// address nor a category; the first tree shows the new book's General category and its
    	// placeholder address.
    	Root = new DefaultMutableTreeNode("Address Book");
    	Root.setAllowsChildren(true);
    	book.toTree(Root);
    	TreeModel = new DefaultTreeModel(Root);
    	Tree = new JTree(TreeModel);
    	Tree.addTreeSelectionListener(this);
    	TreePane = new JScrollPane(Tree);
    	frame.setPreferredSize(new Dimension(400,300));
    	frame.setMaximumSize(new Dimension(400,300));
    	File.add(FileOpen);
    	File.add(FileSave);
    	MenuBar.add(File);
    	panel.add(lblName);
    	panel.add(Name);
    	panel.add(lblStreet);
    	panel.add(Street);
    	panel.add(lblCity);
    	panel.add(City);
    	panel.add(lblState);
    	panel.add(State);
    	panel2.add(lstName);
    	panel2.add(lstStreet);
    	panel2.add(lstCity);
    	panel2.add(lstState);
    	pane = new JScrollPane(panel2);
    	panel3.add(panel);
    	panel3.add(pane);
    	panel4.add(TreePane);
    	panel4.add(panel3);
    	panel4.add(Delete);
    	panel4.add(Add);
    	frame.setJMenuBar(MenuBar);
    	frame.add(panel4);
    	frame.pack();
    	frame.setVisible(true);
    	
    }
}
