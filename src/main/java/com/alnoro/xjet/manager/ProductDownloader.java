/*
 * Downloads the chosen products' archives from the catalogue and installs them, reporting progress
 * through the counters and state it inherits from ProductUpdater. prepare adds up the reported
 * archive sizes. work then downloads every archive to a temporary file and counts its entries
 * before any install starts. It then switches to INSTALLING and unpacks each archive in product
 * order. The temporary files are deleted in a finally, so they go even when a step fails.
 */
package com.alnoro.xjet.manager;

import com.alnoro.xjet.product.Product;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Downloads the products' archives from the catalogue, then unpacks each into its install folder
 * (the default one when it has none) and writes the catalogue's descriptor there. The folder holds
 * a download lock until it is complete.
 */
public class ProductDownloader extends ProductUpdater {
	/**
	 * The index of each product matches its archive in work's list.
	 */
	private final Product[] products;

	ProductDownloader(ProductManager manager, Product[] products) {
		super(manager, UpdateState.DOWNLOADING);
		this.products = products;
	}

	/**
	 * The product's licence text from the catalogue, null when it has none.
	 */
	public String getLicense(String signature) {
		// Any IOException, including a missing file, gives null.
		return fetchText(signature + "/license.txt");
	}

	/**
	 * The product's release notes from the catalogue, null when it has none.
	 */
	public String getReleseNotes(String signature) {
		return fetchText(signature + "/release-notes.txt");
	}

	@Override
	protected void prepare() throws IOException {
		for (Product product : products) {
			// This is the length the server reports, and -1 when it reports none.
			totalBytes += manager.catalogue(archive(product)).openConnection().getContentLengthLong();
		}
		remainingBytes = totalBytes;
	}

	@Override
	protected void work() throws IOException {
		List<File> archives = new ArrayList<File>();
		try {
			for (Product product : products) {
				File archive = File.createTempFile("product", ".zip");
				// The file is listed before the download, so the finally block also deletes a
				// partly written archive.
				archives.add(archive);
				try (InputStream in = manager.catalogue(archive(product)).openStream(); OutputStream out = new FileOutputStream(archive)) {
					byte[] buffer = new byte[8192];
					for (int n; (n = in.read(buffer)) > 0;) {
						step();
						out.write(buffer, 0, n);
						// Each chunk read, up to 8192 bytes, is counted toward the downloaded
						// bytes.
						bytesDownloaded(n);
					}
				}
				try (ZipFile zip = new ZipFile(archive)) {
					for (ZipEntry entry : Collections.list(zip.entries())) {
						// Directory entries add no file; entry sizes feed the byte total that
						// install will store.
						totalFiles += entry.isDirectory() ? 0 : 1;
						totalBytesToStore += entry.getSize();
					}
				}
			}
			remainingFiles = totalFiles;
			// This point is reached only when every archive has downloaded, so a failed download
			// installs nothing.
			setState(UpdateState.INSTALLING);
			for (int i = 0; i < products.length; i++) {
				install(products[i], archives.get(i));
			}
		} finally {
			for (File archive : archives) {
				archive.delete();
			}
		}
	}

	private void install(Product product, File archive) throws IOException {
		if (product.getInstallPath() == null) {
			// The default path is stored on the product itself, so later code sees where it went.
			product.setDefaultInstallPath(manager.home);
		}
		File dir = product.getInstallPath();
		dir.mkdirs();
		File lock = new File(dir, Product.DOWNLOAD_LOCK);
		// The lock is made before any file is written and removed only on the last line, so an
		// exception part way leaves it behind.
		lock.createNewFile();
		try (ZipFile zip = new ZipFile(archive)) {
			for (ZipEntry entry : Collections.list(zip.entries())) {
				step();
				File file = new File(dir, entry.getName());
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				// Parent folders are made here because an archive need not contain directory
				// entries.
				file.getParentFile().mkdirs();
				try (InputStream in = zip.getInputStream(entry)) {
					Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
				}
				remainingFiles--;
			}
		}
		// The descriptor is fetched anew from the catalogue and written after all files.
		try (OutputStream out = new FileOutputStream(new File(dir, Product.DESCRIPTOR))) {
			manager.fetchDescriptor(product.getSignature()).store(out, null);
		}
		lock.delete();
	}

	private static String archive(Product product) {
		return product.getSignature() + "/product.zip";
	}

	private String fetchText(String path) {
		try (InputStream in = manager.catalogue(path).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			return null;
		}
	}
}
